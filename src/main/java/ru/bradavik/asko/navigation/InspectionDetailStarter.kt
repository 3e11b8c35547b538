/*
 * Launches InspectionDetailActivity with the inspection id and fromHistory flag. It starts the new
 * screen without finishing the current one.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity

class InspectionDetailStarter(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun openInspectionDetail(id: Long, fromHistory: Boolean) {
        val intent = InspectionDetailActivity.createIntent(activity, id, fromHistory)
        activity.startActivity(intent)
    }
}
