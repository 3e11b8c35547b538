/*
 * Manages device file locations: a per-app gallery folder under the public Pictures directory,
 * inspection subfolders inside it, and timestamped output paths in app-specific storage.
 * moveToInspectionFolder is the main path. It finds folders that share the inspection's leading
 * key, merges their files into one destination folder, keeps the media index in step, then copies
 * the new file in. findInspectionFolder and getFolderPath look up that folder with a similar
 * prefix rule.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import ru.calcul.osmotr.sber.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GalleryFileManager(private val context: Context) : BaseDeviceStatus() {

    private fun isSdCardMounted(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Copies the source in, leaving the source in place, and returns the copy's absolute path;
     * throws IOException when external storage isn't mounted.
     */
    fun moveToInspectionFolder(sourceFilePath: String, inspectionFolder: String): String {
        if(!isSdCardMounted()) {
            throw IOException()
        }
        val sourceFile = File(sourceFilePath)
        val lastModDate = Date(sourceFile.lastModified())
        val fileName = sourceFile.name
        // hh is a 12-hour clock and no separator follows the prefix, so photo.jpg changed at 2:05
        // pm gets a prefix ending _0205 joined directly to photo.jpg.
        val prefixDate = SimpleDateFormat("yyyyMMdd_hhmm", Locale("ru")).format(lastModDate)
        val fileNamePrefixed = "$prefixDate$fileName"
        val destinationFolder = getGalleryDirectory() + inspectionFolder
        // The key is the full path up to its first space; for example, folder "123 north" gives
        // .../gallery/123, which also matches .../gallery/123 south.
        val folderPrefix = destinationFolder.split(" ").first()

        val galleryDir = File(getGalleryDirectory())
        var hasTargetFolder = false
        // Moves files of other folders of the same inspection into the destination folder
        galleryDir.listFiles()?.let {
            for(folder in it) {
                if(folder.isDirectory && folder.absolutePath.contains(folderPrefix)) {
                    hasTargetFolder = true
                    // Each folder other than the destination is emptied into it: every copy is
                    // announced to the media scanner, the old path's MediaStore row is removed,
                    // and then the folder is deleted.
                    if(folder.absolutePath != destinationFolder) {
                        folder.listFiles()?.let {
                            val contentResolver = context.contentResolver
                            for(file in it) {
                                val newFilePath = "$destinationFolder${File.separator}${file.name}"
                                val newFile = File(newFilePath)
                                org.apache.commons.io.FileUtils.copyFile(file, newFile)
                                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                val contentUri = Uri.fromFile(newFile)
                                mediaScanIntent.data = contentUri
                                context.sendBroadcast(mediaScanIntent)
                                contentResolver.delete(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "_data=?",
                                        arrayOf(file.absolutePath)
                                )
                            }
                        }
                        folder.deleteRecursively()
                    }
                }
            }
        }
        // The folder is created only when no matching folder existed.
        if(!hasTargetFolder) {
            File(destinationFolder).mkdirs()
        }
        val newFilePath = "$destinationFolder${File.separator}$fileNamePrefixed"
        val destination = File(newFilePath)
        org.apache.commons.io.FileUtils.copyFile(sourceFile, destination)
        return destination.absolutePath
    }

    fun getGalleryDirectory(): String {
        val appName = context.getString(R.string.app_name)

        // The path ends with a separator, so callers append a folder name directly; mkdirs runs on
        // every call and leaves existing folders untouched.
        val appDataPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath +
                File.separator + appName + File.separator + "gallery" + File.separator
        val appDateFolder = File(appDataPath)
        appDateFolder.mkdirs()
        return appDataPath
    }

    fun findInspectionFolder(inspectionFolder: String): String? {
        val galleryDir = File(getGalleryDirectory())
        val folderPrefix = inspectionFolder.split(" ").first()
        galleryDir.listFiles()?.let {
            for(file in it) {
                // Returns the first match in listFiles order, which is unspecified; the key is
                // matched anywhere in the absolute path.
                if(file.isDirectory && file.absolutePath.contains(folderPrefix)) {
                    return file.absolutePath
                }
            }
        }
        return null
    }

    fun getDatabaseFile(): File {
        return context.getDatabasePath("database.db")
    }

    fun getLogFile(): File {
        return context.getDatabasePath("log.db")
    }

    fun newPdfFilePath(): String {
        // Named by the current millisecond, so two calls within the same millisecond return the
        // same path.
        val fileName = "${Date().time}.pdf"
        return "${context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/${fileName}"
    }

    fun newJpgFilePath(): String {
        val fileName = "${Date().time}.jpg"
        return "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/${fileName}"
    }

    fun newMp4FilePath(): String {
        val fileName = "${Date().time}.mp4"
        return "${context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)}/${fileName}"
    }

    /**
     * Failures are printed rather than thrown, and a false result from delete is ignored.
     */
    fun deleteFile(filePath: String) {
        try {
            val fileToDelete = File(filePath)
            fileToDelete.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getFolderPath(inspectionFolder: String): String? = findInspectionFolder(inspectionFolder)
}
