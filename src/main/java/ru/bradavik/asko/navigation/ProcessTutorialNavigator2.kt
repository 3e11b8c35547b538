/*
 * Starts ProcessTutorialActivity with isNewInspection always false, passing the steps, process
 * data, retake flag and required steps as given. Unlike InspectionNavigator3.openProcessTutorial,
 * it sets no intent flags of its own.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

class ProcessTutorialNavigator2(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun openProcessTutorial(
        id: Long,
        array: Array<String>,
        isOffline: Boolean,
        processData: ProcessDataModel?,
        processModel: ProcessModel,
        isRetake: Boolean,
        requiredSteps: List<String>
    ) = activity.startActivity(
        ProcessTutorialActivity.createIntent(
            activity, id, steps = array,
            isOffline = isOffline, processData = processData,
            isNewInspection = false,
            processModel = processModel, isRetake = isRetake,
            requiredSteps = requiredSteps
        )
    )

}
