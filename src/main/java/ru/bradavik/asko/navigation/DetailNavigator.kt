/*
 * Starts the inspection detail, gallery and tutorial screens from the given activity, passing each
 * argument on to the target activity's intent factory. No method here finishes the current
 * activity, so it stays on the back stack beneath the new screen.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.GalleryActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

class DetailNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    // Открыть карточку схода

    fun openInspectionDetail(inspectionId: Long, fromLocal: Boolean) {
        // Uses the four-argument factory with its last flag fixed to false.
        val intent = InspectionDetailActivity.createIntent(activity, inspectionId, fromLocal, false)
        activity.startActivity(intent)
    }

    // Перейти в галерею

    fun openGallery(position: Int, mediaFileModels: List<MediaFileModel>) {
        // The factory takes the list before the position, the reverse of this method's parameters.
        val intent = GalleryActivity.createIntent(activity, mediaFileModels, position)
        activity.startActivity(intent)
    }

    // Перейти в обучение

    fun openTutorial(inspectionId: Long, steps: Array<String>, fromLocal: Boolean,
                     nextStageData: ProcessDataModel?, started: Boolean,
                     processModel: ProcessModel, unsent: Boolean) {
        val intent = ProcessTutorialActivity.createIntent(activity, inspectionId, steps,
                fromLocal, nextStageData, started, processModel, unsent)
        activity.startActivity(intent)
    }
}
