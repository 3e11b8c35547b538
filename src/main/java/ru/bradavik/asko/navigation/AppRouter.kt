/*
 * Turns detail-screen actions into intents. Inspection, group, process and agreement screens all
 * start for a result with request code 0, while files, links, web pages and the folder browser
 * start without one. The rate-us prompt reuses the base navigator's alert.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import android.net.Uri
import java.io.File
import org.jetbrains.anko.intentFor
import ru.bradavik.asko.model.InspectionAgreementModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.FileBrowserActivity
import ru.bradavik.asko.ui.activities.GroupActivity
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

/**
 * The inspection detail screen's screens. Those that change the inspection are opened for a
 * result, so the detail screen reloads when they come back.
 */
class AppRouter(activity: BaseActivity) : BaseNavigator(activity) {

    /**
     * Ends the detail screen without setting a result.
     */
    fun close() {
        activity.finish()
    }

    fun openAgreement(inspectionId: Long, inspectionAgreementModel: InspectionAgreementModel) {
        activity.startActivityForResult(InspectionAgreementActivity.createIntent(activity, inspectionId, inspectionAgreementModel), 0)
    }

    fun openFile(title: String, fileUri: Uri) {
        // The chooser makes the user pick a viewer, and FLAG_GRANT_READ_URI_PERMISSION gives the
        // chosen app read access to fileUri, which a content URI needs.
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, fileUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), title))
    }

    fun openFolder(path: String) {
        // mkdirs creates the folder and any missing parents first, so the browser gets an existing
        // directory under INITIAL_DIRECTORY.
        File(path).mkdirs()
        activity.startActivity(activity.intentFor<FileBrowserActivity>("INITIAL_DIRECTORY" to path))
    }

    fun openGroup(inspectionId: Long, groupId: String, isUnsentInspection: Boolean, isEditable: Boolean) {
        // Both flags go to the group screen unchanged; GroupEditActivity gets the same ids but no
        // editable flag.
        activity.startActivityForResult(GroupActivity.createIntent(activity, inspectionId, groupId, isUnsentInspection, isEditable), 0)
    }

    fun openGroupEdit(inspectionId: Long, groupId: String, isUnsentInspection: Boolean) {
        activity.startActivityForResult(GroupEditActivity.createIntent(activity, inspectionId, groupId, isUnsentInspection), 0)
    }

    /**
     * Opens the inspection, by its server id, in the inspection form as a sent inspection.
     */
    fun openInspectionSend(inspectionId: Long) {
        // Unlike the other screens here, this intent is built with anko's intentFor under the
        // extra_id key rather than by a factory on the activity.
        activity.startActivityForResult(activity.intentFor<InspectionDynamicActivity>("extra_id" to inspectionId), 0)
    }

    fun openLink(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openRateUsLink(link: String) {
        openLink(link)
    }

    fun openWebView(url: String, title: String) {
        // Unlike openLink, this always shows a chooser titled title, so the page does not open
        // silently in a default browser.
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
    }

    /**
     * A collection starts with the process tutorial; isOffline keeps its results in the local
     * queue.
     */
    fun openProcessCollection(inspectionId: Long, isUnsentInspection: Boolean, processData: ProcessDataModel,
                              processModel: ProcessModel, isOffline: Boolean) {
        // Unlike openProcess, this passes processData and isUnsentInspection, and it passes
        // isOffline as given instead of negating an online flag.
        activity.startActivityForResult(ProcessTutorialActivity.createIntent(activity, inspectionId, null, isOffline,
                processData, isUnsentInspection, processModel), 0)
    }

    fun openProcessTemplates(inspectionId: Long, steps: Array<String>?, isNewInspection: Boolean, isOnline: Boolean, processModel: ProcessModel) {
        // The screen gets !isOnline, the same inversion openProcess makes, and 0L is fixed in the
        // argument after isNewInspection.
        activity.startActivityForResult(NewInspectionProcessActivity.create(activity, inspectionId, steps, isNewInspection, !isOnline, 0L, processModel), 0)
    }

    fun openProcess(inspectionId: Long, isNewInspection: Boolean, isOnline: Boolean, processModel: ProcessModel) {
        // This opens the same tutorial as openProcessCollection but with no process data, and
        // isNewInspection goes where that method passes isUnsentInspection.
        activity.startActivityForResult(ProcessTutorialActivity.createIntent(activity, inspectionId, null, !isOnline,
                null, isNewInspection, processModel), 0)
    }

    fun openProcessView(inspectionId: Long, isUnsentInspection: Boolean, processType: String, isEditable: Boolean, isNewInspection: Boolean) {
        // processType picks which of the inspection's processes the screen shows.
        activity.startActivityForResult(ProcessActivity.createIntent(activity, inspectionId, isUnsentInspection, processType, isEditable, isNewInspection), 0)
    }

    /**
     * All arguments go in order to the base navigator's showAlert; rateAction and laterAction are
     * the two button callbacks.
     */
    fun showRateUsDialog(title: String?, message: String, rateText: String, rateAction: () -> Unit, cancelable: Boolean,
                         laterText: String, laterAction: () -> Unit) =
            showAlert(title, message, rateText, rateAction, cancelable, laterText, laterAction)
}
