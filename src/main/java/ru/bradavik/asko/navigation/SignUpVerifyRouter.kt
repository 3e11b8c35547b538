package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity

class SignUpVerifyRouter(activity: BaseActivity) : MainNavigator(activity) {

    /**
     * The code is sent for a Sber ID sign-up, so the verify screen confirms it as one.
     */
    fun openSignUpVerify(sessionDataModel: SessionDataModel, phoneNumber: String) {
        activity.startActivity(SignUpVerifyActivity.createIntent(activity, sessionDataModel, phoneNumber, true))
    }

    fun finishAndOpenMain() {
        activity.finishActivity()
        openMainClearTask()
    }
}
