/*
 * Starts inspection screens from the navigator's activity: a new inspection process, the
 * inspection detail and the process tutorial. Both process openers build their intents with the
 * target activities' factory methods. They then assign FLAG_ACTIVITY_NEW_TASK before starting.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

class InspectionNavigator3(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun openNewInspectionProcess(
        id: Long,
        steps: Array<String>?,
        isNewInspection: Boolean,
        isOffline: Boolean,
        processModel: ProcessModel
    ) {
        // oldProcessId is always 0 here, and the caller's flags choose between new or existing and
        // online or offline.
        val intent =
            NewInspectionProcessActivity.create(
                context = activity,
                inspectionId = id,
                processSteps = steps,
                isOffline = isOffline,
                isNewInspection = isNewInspection,
                oldProcessId = 0,
                processModel = processModel
            )

        // Assigning flags replaces any that create may have set, leaving only
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    fun openInspectionDetail(id: Long, isOffline: Boolean) {
        // The arguments are positional: the third is isOffline, and the fourth is fixed to false.
        val intent = InspectionDetailActivity.createIntent(activity, id, isOffline, false)
        activity.startActivity(intent)
    }

    fun openProcessTutorial(
        id: Long,
        isNewInspection: Boolean,
        isOffline: Boolean,
        processModel: ProcessModel
    ) {
        // steps and processData are null here, whereas ProcessTutorialNavigator2 passes both.
        val intent =
            ProcessTutorialActivity.createIntent(
                activity,
                id,
                steps = null,
                isNewInspection = isNewInspection,
                isOffline = isOffline,
                processData = null,
                processModel = processModel
            )

        // As in openNewInspectionProcess, this assignment leaves FLAG_ACTIVITY_NEW_TASK as the
        // only flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
