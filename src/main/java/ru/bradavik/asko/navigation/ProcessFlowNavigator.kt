/*
 * Moves between the steps of an inspection process: opens the process activity in a new task, the
 * inspection detail, the process screen, the tutorial and the file step. The detail, process and
 * tutorial openers call finishActivity on the current screen before starting the next one, while
 * the new-task and file openers leave it in place and set launch flags instead.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessFileActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

class ProcessFlowNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    // Перейти в процесс в новой задаче

    fun openProcessNewTask(inspectionId: Long,
                           stageIds: Array<String>?,
                           fromLocal: Boolean,
                           recollect: Boolean,
                           processModel: ProcessModel) {
        val startTaskIntent = NewInspectionProcessActivity.create(activity, inspectionId,
                stageIds, fromLocal, recollect, 0L, processModel)
        // Assigning flags replaces any that create set. NEW_TASK starts the activity in a
        // new task, or in the existing task for its affinity.
        startTaskIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(startTaskIntent)
    }

    // Закрыть активити и открыть карточку схода

    fun openInspectionDetail(inspectionId: Long, fromLocal: Boolean) {
        // finishActivity runs before the start; the start still goes through the same activity
        // object.
        activity.finishActivity()
        val intent = InspectionDetailActivity.createIntent(activity, inspectionId, fromLocal, false)
        activity.startActivity(intent)
    }

    // Перейти в процесс

    fun openProcessActivity(inspectionId: Long, fromLocal: Boolean, processType: String,
                            started: Boolean, noActiveScheme: Boolean) {
        // Same close-then-start order as openInspectionDetail; started and noActiveScheme pass on
        // to the factory.
        activity.finishActivity()
        val intent = ProcessActivity.createIntent(activity, inspectionId, fromLocal, processType,
                started, noActiveScheme)
        activity.startActivity(intent)
    }

    // Перейти в обучение

    fun openTutorial(inspectionId: Long, fromLocal: Boolean, processModel: ProcessModel, started: Boolean) {
        // The tutorial factory gets null steps and null next-stage data here.
        activity.finishActivity()
        val intent = ProcessTutorialActivity.createIntent(activity, inspectionId, null, fromLocal,
                null, started, processModel)
        activity.startActivity(intent)
    }

    // Перейти на обработку файла

    fun openFileProcess(inspectionId: Long, fromLocal: Boolean, stageOrder: Long,
                        data: ProcessDataModel?, processModel: ProcessModel, state: Int,
                        processResultModel: ProcessResultModel, noActiveScheme: Boolean) {
        val intent = ProcessFileActivity.newStepsIntent(activity, inspectionId, fromLocal, stageOrder,
                data, processModel, state, processResultModel, noActiveScheme)
        // NO_HISTORY keeps the file step out of the back stack: once the user leaves it, it
        // finishes, and Back skips it. Any flags set by newStepsIntent are replaced.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        activity.startActivity(intent)
    }

    // Перейти в обучение в новой задаче

    fun openTutorialNewTask(inspectionId: Long, fromLocal: Boolean, started: Boolean, processModel: ProcessModel) {
        // Unlike openTutorial, the current activity is not finished before the new task starts.
        val startTaskIntent = ProcessTutorialActivity.createIntent(activity, inspectionId, null,
                started, null, fromLocal, processModel)
        startTaskIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(startTaskIntent)
    }
}
