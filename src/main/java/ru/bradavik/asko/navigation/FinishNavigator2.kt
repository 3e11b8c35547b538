/*
 * Reports RESULT_OK with no data intent to the caller, then finishes; subclasses may override
 * finishWithResult.
 */
package ru.bradavik.asko.navigation

import android.app.Activity
import ru.bradavik.asko.ui.activities.BaseActivity

open class FinishNavigator2(activity: BaseActivity) : BaseNavigator(activity) {

    open fun finishWithResult() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
