/*
 * Runs the Sber ID login flow: it starts the authorization intent for a result, then opens sign-up
 * or the main screen, and finishes this screen before each of those.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.SberIdPersonDataModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.SberIdSignUpActivity

class MainFlowRouter(activity: BaseActivity) : MainNavigator(activity) {

    /**
     * The Sber ID login goes to the Sber app; its answer comes back to this screen's
     * onActivityResult under requestCode.
     */
    fun openSberLogin(scope: String?, clientId: String?, state: String?, nonce: String?, codeChallenge: String,
                      codeChallengeMethod: String, redirectUri: String, requestCode: Int, appName: String) {
        // SberRouter builds the intent from the PKCE values codeChallenge and codeChallengeMethod
        // plus the other parameters, and app_name is added to it here.
        val intent = SberRouter.authorizationIntent(scope, clientId, state, nonce, codeChallenge, codeChallengeMethod, redirectUri)
        intent.putExtra("app_name", appName)
        activity.startActivityForResult(intent, requestCode)
    }

    fun openSberSignUp(sberIdPersonDataModel: SberIdPersonDataModel) {
        activity.finishActivity()
        activity.startActivity(SberIdSignUpActivity.createIntent(activity, sberIdPersonDataModel))
    }

    fun openMainFromSber(inspectionId: Long) {
        activity.finishActivity()
        // The main screen opens with this inspection id after this screen is finished.
        openMainWithId(inspectionId)
    }

    fun openMainAndFinish() {
        activity.finishActivity()
        openMainClearTask()
    }
}
