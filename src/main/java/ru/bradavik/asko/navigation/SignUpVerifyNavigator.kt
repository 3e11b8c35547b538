/*
 * Starts sign-up verification. It takes the phone number first but passes the session data first
 * to createIntent.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity

class SignUpVerifyNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun openSignUpVerify(phoneNumber: String, sessionDataModel: SessionDataModel) {
        activity.startActivity(SignUpVerifyActivity.createIntent(activity, sessionDataModel, phoneNumber))
    }

}
