/*
 * Ends the capture screen either canceled or with the capture as JSON, or opens the gallery over
 * it.
 */
package ru.bradavik.asko.navigation

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.GalleryActivity

class CaptureRouter(activity: BaseActivity) : BaseNavigator(activity) {

    fun finishCanceled() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    fun openGallery(medias: List<MediaFileModel>) {
        // Index 0 opens the gallery at the first media, and the capture screen stays open
        // underneath.
        activity.startActivity(GalleryActivity.createIntent(activity, medias, 0))
    }

    /**
     * The capture goes back as JSON under "extra_result_model", the key the screen was started
     * with.
     */
    fun returnCaptureResult(captureResultModel: CaptureResultModel) {
        // setResult comes before finish so that the result is already set when the screen closes
        // and is delivered to the caller.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_model", Gson().toJson(captureResultModel)))
        activity.finish()
    }
}
