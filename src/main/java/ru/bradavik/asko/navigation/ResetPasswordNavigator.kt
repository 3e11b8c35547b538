/*
 * Opens the verification step of a password reset, carrying the session and phone number forward;
 * it is open so subclasses can override it.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.ResetPasswordVerifyActivity

open class ResetPasswordNavigator(
    activity: BaseActivity
) : BaseNavigator(activity) {

    open fun openResetPasswordVerify(session: String, phoneNumber: String) {
        val intent = ResetPasswordVerifyActivity.createIntent(activity, session, phoneNumber)
        activity.startActivity(intent)
    }
}
