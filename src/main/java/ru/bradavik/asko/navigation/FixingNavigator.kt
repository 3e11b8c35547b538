/*
 * Leaves the current screen and opens the inspection fixing activity with the given inspection,
 * stage and process data.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionFixingActivity

class FixingNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun openFixingProcess(inspectionId: Long, stageIds: Array<String>?, fromLocal: Boolean, recollect: Boolean, data: ProcessDataModel?, processModel: ProcessModel, requiredSteps: List<String>, showGPS: Boolean, latLon: LatLon?) {
        activity.finishActivity()
        // The factory takes showGPS before requiredSteps, unlike this method's parameter order;
        // keep that in mind when adding arguments.
        val intent = InspectionFixingActivity.createIntent(activity, inspectionId, stageIds, fromLocal, recollect, data, processModel, showGPS, requiredSteps, latLon)
        activity.startActivity(intent)
    }
}
