/*
 * Marks the host activity's result as OK and then closes it.
 */
package ru.bradavik.asko.navigation

import android.app.Activity
import android.support.v4.app.Fragment
import ru.bradavik.asko.ui.activities.BaseActivity

class ResultNavigator2(
    activity: BaseActivity,
    fragment: Fragment?
) : FormNavigator(activity, fragment) {

    fun finishWithResult() {
        // The result must be set before finish(), or the caller does not receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
