/*
 * Opens the main screen with or without an inspection id, or leaves the current screen through
 * finishActivity.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity

class HomeNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun openMainWithoutId() {
        // Without an id, 0L is passed along with a false flag.
        activity.startActivity(MainActivity.create(activity, 0L, false))
    }

    fun openMainWithId(inspectionId: Long) {
        activity.startActivity(MainActivity.create(activity, inspectionId, true))
    }

    fun goBack() {
        activity.finishActivity()
    }
}
