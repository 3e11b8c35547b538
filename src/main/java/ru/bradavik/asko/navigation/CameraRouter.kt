package ru.bradavik.asko.navigation

import android.app.Activity
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.CameraDocumentActivity

class CameraRouter(activity: BaseActivity) : BaseNavigator(activity) {

    /**
     * The camera screen writes the photo to filePath; its result comes back to the screen's
     * onActivityResult under requestCode.
     */
    fun openCamera(filePath: String) {
        activity.startActivityForResult(CameraDocumentActivity.newIntent(activity, filePath), requestCode)
    }

    fun finishWithOk() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    companion object {
        const val requestCode = 1
    }
}
