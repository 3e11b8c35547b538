/*
 * Starts the process tutorial screen. Because no fragment is passed, any inherited form screens
 * return their results to the activity.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

class ProcessTutorialNavigator(activity: BaseActivity) : FormNavigator(activity) {

    fun openProcessTutorial(processId: Long, processTutorials: Array<String>?, isNewInspection: Boolean, backToMain: Boolean,
                            processDataModel: ProcessDataModel, processModel: ProcessModel) {
        // The arguments are reordered here: createIntent takes backToMain, then processDataModel,
        // then isNewInspection.
        activity.startActivity(ProcessTutorialActivity.createIntent(activity, processId, processTutorials, backToMain, processDataModel, isNewInspection, processModel))
    }

}
