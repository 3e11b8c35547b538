/*
 * Closes the current activity through the activity reference that FormNavigator holds.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity

class CloseNavigator(
    activity: BaseActivity
) : FormNavigator(activity) {

    /**
     * Calls finish() directly, so any result the activity has already set is delivered.
     */
    fun finishActivity() {
        activity.finish()
    }
}
