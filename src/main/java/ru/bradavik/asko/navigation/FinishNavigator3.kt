/*
 * Ends the screen by calling finish on the navigator's activity.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity

class FinishNavigator3(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun finishActivity() = activity.finish()
}
