package ru.bradavik.asko.navigation

import android.app.Activity
import android.content.Intent
import ru.bradavik.asko.App
import ru.bradavik.asko.model.InspectionAgreementModel
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.GalleryActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.ProcessFileActivity
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity
import ru.bradavik.asko.ui.activities.SelectStepActivity
import ru.bradavik.asko.ui.activities.ShareInspectionActivity
import org.jetbrains.anko.intentFor

/**
 * The inspection form's screens. Screens opened for a result report back to the form's
 * onActivityResult, which reloads on RESULT_OK.
 */
class InspectionRouter(activity: BaseActivity) : FormNavigator(activity) {

    fun finishWithOk() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * A failed step opens the process's file screen on the inspection itself; mode is the form's
     * inspection mode (0 enabled, 1 offline, 2 online).
     */
    fun onProcessStepFailed(inspectionId: Long, processId: Long, processData: ProcessDataModel, processModel: ProcessModel,
                            mode: Int, processResultModel: ProcessResultModel) {
        activity.startActivityForResult(ProcessFileActivity.newStepsIntent(activity, inspectionId, mode != 2, processId,
                processData, processModel, mode, processResultModel, true), 0)
    }

    /**
     * A result to retake opens the step checklist; its chosen steps go on to the tutorial under
     * innerInspectionId, the id the files are kept under.
     */
    fun onProcessStepResult(inspectionId: Long, processId: Long, processData: ProcessDataModel, processModel: ProcessModel,
                            mode: Int, innerInspectionId: Long, processResultModel: ProcessResultModel) {
        activity.startActivityForResult(SelectStepActivity.createIntent(activity, inspectionId, processId,
                processData, processModel, mode, innerInspectionId), 0)
    }

    fun openGallery(position: Int, files: List<MediaFileModel>) {
        activity.startActivity(GalleryActivity.createIntent(activity, files, position))
    }

    fun openInspectionAgreement(inspectionId: Long, inspectionAgreementModel: InspectionAgreementModel) {
        activity.startActivityForResult(InspectionAgreementActivity.createIntent(activity, inspectionId, inspectionAgreementModel), 0)
    }

    fun openMainClearTask() {
        val intent = activity.intentFor<MainActivity>()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun openProcessTypeSelect(inspectionId: Long, isOffline: Boolean, processes: List<ProcessModel>? = null,
                              isReadyForExpertise: Boolean = false) {
        activity.startActivityForResult(SelectProcessTypeActivity.createIntent(activity, inspectionId, isOffline,
                processes = processes, isReadyForExpertise = isReadyForExpertise), 0)
    }

    fun openShareInspection(inspectionId: Long) {
        activity.startActivity(ShareInspectionActivity.createIntent(activity, inspectionId))
    }

    fun showDialog(title: String?, message: String, positiveText: String? = null, positiveAction: (() -> Unit)? = null,
                   cancelable: Boolean = true) = showAlert(title, message, positiveText, positiveAction, cancelable)

    /**
     * Asks before the inspection goes to the archive; removeAction runs on the positive button.
     */
    fun showRemoveDialog(removeAction: () -> Unit) {
        val resourceProvider = (activity.application as App).resourceProvider
        showAlert(resourceProvider.warning, resourceProvider.inspectionDetailTransferToArchive,
                resourceProvider.inspectionDetailTransferToArchiveButtonText, removeAction, true, resourceProvider.cancel)
    }
}
