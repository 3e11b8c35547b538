/*
 * Closes the current screen, or opens process type selection for the given id as a new activity on
 * top.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity

class ProcessTypeSelectNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    fun finishActivity() {
        activity.finish()
    }

    fun openProcessTypeSelect(id: Long) {
        activity.startActivity(SelectProcessTypeActivity.createIntent(activity, id))
    }

}
