/*
 * Launches the file browser at a directory, recreates the activity, or forwards a request to the
 * NavigationFragment shown in the container.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import java.io.File
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.FileBrowserActivity
import ru.bradavik.asko.ui.fragments.NavigationFragment

class FileBrowserNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun openFileBrowser(filePath: String) {
        val intent = Intent(activity, FileBrowserActivity::class.java)
        // Creates the directory first so the browser's initial directory exists. A directory that
        // already exists is left as it is.
        File(filePath).mkdirs()
        intent.putExtra("ALLOWED_FILE_EXTENSIONS", "jpg;mp4")
        intent.putExtra("INITIAL_DIRECTORY", filePath)
        // The result arrives in the activity's onActivityResult under the fixed request code 1.
        activity.startActivityForResult(intent, 1)
    }

    fun recreateActivity() {
        activity.recreate()
    }

    fun openMyInspections() {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is NavigationFragment) {
            fragment.onMyInspectionLayoutClick()
        }
    }


}
