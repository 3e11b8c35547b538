/*
 * Opens InspectionDetailActivity for the given id and fromHistory flag. The calling activity is
 * left running beneath the new screen.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity

class InspectionDetailOpener(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun openInspectionDetail(id: Long, fromHistory: Boolean) {
        val intent = InspectionDetailActivity.createIntent(activity, id, fromHistory)
        activity.startActivity(intent)
    }
}
