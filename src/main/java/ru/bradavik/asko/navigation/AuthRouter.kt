/*
 * Auth-screen navigation: it closes the current screen or opens the Sber ID sign-up with the
 * person data, and the sign-up opens without closing this screen.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.SberIdPersonDataModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.SberIdSignUpActivity

class AuthRouter(activity: BaseActivity) : MainNavigator(activity) {

    fun closeActivity() {
        activity.finishActivity()
    }

    fun openSberIdSignUp(sberIdPersonDataModel: SberIdPersonDataModel) {
        activity.startActivity(SberIdSignUpActivity.createIntent(activity, sberIdPersonDataModel))
    }
}
