/*
 * Closes the current screen or opens process type selection for an id. doNothing is an empty
 * action.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity

class ProcessTypeNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    fun finishActivity() {
        activity.finish()
    }

    fun openProcessTypeSelect(id: Long) {
        activity.startActivity(SelectProcessTypeActivity.createIntent(activity, id))
    }


    fun doNothing() {}
}
