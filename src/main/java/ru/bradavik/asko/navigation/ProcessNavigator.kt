/*
 * Starts the screens of a running process: the GPS step, fixing, tutorial, gallery, inspection
 * detail and process activity. Only openInspectionDetail closes the current screen before starting
 * another, via finishActivity on the activity; this class's own finishActivity calls the framework
 * finish directly. The process and tutorial openers set CLEAR_TOP, so an existing copy in the task
 * comes back to the top with the activities above it closed.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.GalleryActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionFixingActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

class ProcessNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    // Перейти на GPS-процесс

    fun startGpsProcess(inspectionId: Long,
                        steps: Array<String>,
                        oneStage: Boolean,
                        nextStageData: ProcessDataModel?,
                        fromLocal: Boolean,
                        processModel: ProcessModel,
                        unsent: Boolean = false,
                        requiredSteps: List<String> = emptyList(),
                        gpsLowDemand: Boolean = false) {
        // The factory takes fromLocal before oneStage, a different order than this method's
        // parameters; the defaults let callers omit the last three arguments.
        val gpsIntent = ProcessGPSActivity.createIntent(activity, inspectionId, steps, fromLocal,
                oneStage, nextStageData, processModel, unsent, requiredSteps, gpsLowDemand)
        activity.startActivity(gpsIntent)
    }

    // Закрыть активити и открыть карточку схода

    fun openInspectionDetail(inspectionId: Long, fromLocal: Boolean) {
        activity.finishActivity()
        val intent = InspectionDetailActivity.createIntent(activity, inspectionId, fromLocal, false)
        activity.startActivity(intent)
    }

    // Перейти в галерею

    fun openGallery(position: Int, mediaFileModels: List<MediaFileModel>) {
        activity.startActivity(GalleryActivity.createIntent(activity, mediaFileModels, position))
    }

    // Перейти в процесс

    fun openProcessNewTask(inspectionId: Long, fromLocal: Boolean, processType: String, isStart: Boolean, noActiveScheme: Boolean) {
        val intent = ProcessActivity.createIntent(activity, inspectionId, fromLocal, processType, isStart, noActiveScheme)
        // Without SINGLE_TOP, a ProcessActivity already in the task is closed along with
        // everything above it and a new one is created, unless its launch mode says otherwise.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    fun openProcessSingleTop(inspectionId: Long, fromLocal: Boolean, processType: String, isStart: Boolean, noActiveScheme: Boolean) {
        val intent = ProcessActivity.createIntent(activity, inspectionId, fromLocal, processType, isStart, noActiveScheme)
        // Builds the same intent with the same flags as openProcessNewTask; only CLEAR_TOP is set.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    fun openTutorial(inspectionId: Long, fromLocal: Boolean, processModel: ProcessModel, started: Boolean) {
        val intent = ProcessTutorialActivity.createIntent(activity, inspectionId, null, fromLocal, null, started, processModel)
        // Same CLEAR_TOP handling as the process openers; steps and next-stage data are null.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    fun openFixing(inspectionId: Long, steps: Array<String>, oneStage: Boolean, nextStageData: ProcessDataModel?, fromLocal: Boolean, processModel: ProcessModel, unsent: Boolean, requiredSteps: List<String>, latLon: LatLon?) {
        // Uses the same factory as FixingNavigator but leaves the current screen open.
        val intent = InspectionFixingActivity.createIntent(activity, inspectionId, steps, fromLocal, oneStage, nextStageData, processModel, unsent, requiredSteps, latLon)
        activity.startActivity(intent)
    }

    // Перейти в обучение

    fun openTutorialProcess(inspectionId: Long, steps: Array<String>, fromLocal: Boolean, nextStageData: ProcessDataModel?, started: Boolean, processModel: ProcessModel, unsent: Boolean, requiredSteps: List<String>) {
        // This nine-argument factory call also passes the steps, unsent flag and required steps.
        val intent = ProcessTutorialActivity.createIntent(activity, inspectionId, steps, fromLocal, nextStageData, started, processModel, unsent, requiredSteps)
        activity.startActivity(intent)
    }

    // Завершить текущую активити

    fun finishActivity() {
        // Calls the framework finish directly rather than the activity's finishActivity, and sets
        // no result.
        activity.finish()
    }
}
