/*
 * Tests GalleryFileManager.moveToInspectionFolder with Robolectric's storage state and a provider
 * registered under the authority media. With storage mounted, moving a file into "123 New" pulls
 * in the existing "123 Old" folder, deletes its file's media row and removes that folder. With
 * storage removed the move throws IOException.
 */
package ru.bradavik.asko.inspection

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalleryFileManagerTest {

    private val manager = GalleryFileManager(RuntimeEnvironment.getApplication())

    /** MediaStore as the device has it: records the paths whose rows are deleted. */
    class MediaProvider : ContentProvider() {
        // The selection args of each delete, in call order; the merge test expects exactly the old
        // file's path.
        val deleted = ArrayList<String>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
            // Reports one row removed.
            deleted.addAll(args.orEmpty())
            return 1
        }
    }

    @Test
    fun movingMergesOtherFoldersOfTheSameInspection() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Folder paths are built by appending the name to getGalleryDirectory, and the manager's
        // own results are compared with them below.
        val oldFolder = File(manager.getGalleryDirectory() + "123 Old")
        oldFolder.mkdirs()
        File(oldFolder, "a.jpg").writeText("old")
        // The source sits in the cache dir, outside the gallery.
        val source = File(RuntimeEnvironment.getApplication().cacheDir, "b.jpg")
        source.writeText("new")

        val moved = File(manager.moveToInspectionFolder(source.absolutePath, "123 New"))

        val newFolder = File(manager.getGalleryDirectory() + "123 New")
        assertFalse(oldFolder.exists())
        assertEquals("old", File(newFolder, "a.jpg").readText())
        // The old file's row is deleted under its old path, and it is the only delete made.
        assertEquals(listOf(File(oldFolder, "a.jpg").absolutePath), media.deleted)
        assertEquals(newFolder.absolutePath, moved.parent)
        // Only the ending is checked, so a prefix before b.jpg still passes.
        assertTrue(moved.name.endsWith("b.jpg"))
        // After the move, findInspectionFolder resolves the name to the merged folder.
        assertEquals(newFolder.absolutePath, manager.findInspectionFolder("123 New"))
    }

    @Test(expected = IOException::class)
    fun movingFailsWithoutMountedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        manager.moveToInspectionFolder("/nowhere/b.jpg", "1 A")
    }
}
