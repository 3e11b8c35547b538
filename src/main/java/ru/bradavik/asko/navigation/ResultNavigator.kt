/*
 * Reports RESULT_OK with no data intent to the calling activity, then finishes the current one.
 */
package ru.bradavik.asko.navigation

import android.app.Activity
import ru.bradavik.asko.ui.activities.BaseActivity

class ResultNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun finishWithResult() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
