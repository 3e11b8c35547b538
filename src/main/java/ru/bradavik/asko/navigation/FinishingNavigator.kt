/*
 * Closes the activity via finish, setting no result; subclasses may override finishActivity.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity

open class FinishingNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    open fun finishActivity() {
        activity.finish()
    }
}
