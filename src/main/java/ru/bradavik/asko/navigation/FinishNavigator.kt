/*
 * Closes the activity it was given by calling finish.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity

class FinishNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    fun finishActivity() {
        activity.finish()
    }
}
