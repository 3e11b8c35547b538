package ru.bradavik.asko.navigation

import android.content.Intent
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InstructionResultActivity
import ru.bradavik.asko.ui.activities.ProcessFileActivity

/**
 * Where the capture screen (InspectionFixingActivity) leads: the preview of a taken file, the
 * system picker for a gallery file, and, when the process has no step left, its result screen.
 * The preview and the picker answer in the presenter's onActivityResult under the codes below.
 */
class ProcessRouter(activity: BaseActivity) : BaseNavigator(activity) {

    fun openCaptureResult(title: String, text: String, captureResultModel: CaptureResultModel, remainSeconds: Long) {
        activity.startActivityForResult(InstructionResultActivity.create(activity, title, text, captureResultModel, remainSeconds), captureResultRequestCode)
    }

    fun openGalleryPicker(mimeType: String) {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE), galleryRequestCode)
    }

    /** Closes the capture screen and opens the process's files (ProcessFileActivity, process mode). */
    fun openProcessResult(inspectionId: Long, processHash: String, isNewInspection: Boolean, isOffline: Boolean,
                          processData: ProcessDataModel?, processModel: ProcessModel, isRetake: Boolean) {
        activity.finishActivity()
        activity.startActivity(ProcessFileActivity.newProcessIntent(activity, inspectionId, processHash, isNewInspection,
                isOffline, processData, processModel, true, isRetake))
    }

    fun close() {
        activity.finishActivity()
    }

    companion object {
        const val captureResultRequestCode = 11
        const val galleryRequestCode = 12
    }
}
