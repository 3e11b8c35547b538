/*
 * Starts InspectionDetailActivity for one inspection id, passing the fromHistory flag. The current
 * activity is not finished and stays underneath.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity

class InspectionDetailLauncher(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun openInspectionDetail(id: Long, fromHistory: Boolean) {
        val intent = InspectionDetailActivity.createIntent(activity, id, fromHistory)
        activity.startActivity(intent)
    }
}
