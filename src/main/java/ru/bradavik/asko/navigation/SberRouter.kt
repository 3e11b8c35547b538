package ru.bradavik.asko.navigation

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import org.jetbrains.anko.intentFor
import ru.bradavik.asko.model.SberIdPersonDataModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.SberApp2AppActivity
import ru.bradavik.asko.ui.activities.SberIdResultActivity
import ru.bradavik.asko.ui.activities.SberIdSignUpActivity

/**
 * The Sber ID screens of the login fragment. The Sber app is started from the fragment, so its
 * answer reaches the fragment's onActivityResult.
 */
class SberRouter(activity: BaseActivity, private val fragment: Fragment) : AuthNavigator(activity) {

    fun openLoginFragment() {
        openLogin()
    }

    fun openSberApp2App() {
        activity.startActivity(activity.intentFor<SberApp2AppActivity>())
    }

    fun openSberIdResult(authCodeExists: Boolean) {
        activity.startActivity(SberIdResultActivity.createIntent(activity, authCodeExists))
    }

    fun openSberIdSignUp(sberIdPersonDataModel: SberIdPersonDataModel) {
        activity.startActivity(SberIdSignUpActivity.createIntent(activity, sberIdPersonDataModel))
    }

    fun openMain(inspectionId: Long) {
        activity.startActivity(MainActivity.create(activity, inspectionId, true))
    }

    fun openSberLogin(scope: String?, clientId: String?, state: String?, nonce: String?, codeChallenge: String,
                      codeChallengeMethod: String, redirectUri: String, requestCode: Int) {
        fragment.startActivityForResult(authorizationIntent(scope, clientId, state, nonce, codeChallenge, codeChallengeMethod, redirectUri), requestCode)
    }

    /**
     * Without the Sber app the same request opens in the browser, which returns through
     * redirectUri.
     */
    fun openSberWeb(scope: String?, clientId: String?, state: String?, nonce: String?, codeChallenge: String,
                    codeChallengeMethod: String, redirectUri: String) {
        activity.startActivity(authorizationIntent(scope, clientId, state, nonce, codeChallenge, codeChallengeMethod, redirectUri))
    }

    companion object {
        /**
         * The OAuth 2.0 authorization request with its PKCE challenge (RFC 7636), addressed to the
         * Sber ID sign-in service, which is not part of this app.
         */
        fun authorizationIntent(scope: String?, clientId: String?, state: String?, nonce: String?, codeChallenge: String,
                                codeChallengeMethod: String, redirectUri: String): Intent {
            val uri = Uri.parse("sberbankid://authorize").buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("scope", scope ?: "")
                    .appendQueryParameter("client_id", clientId ?: "")
                    .appendQueryParameter("state", state ?: "")
                    .appendQueryParameter("nonce", nonce ?: "")
                    .appendQueryParameter("code_challenge", codeChallenge)
                    .appendQueryParameter("code_challenge_method", codeChallengeMethod)
                    .appendQueryParameter("redirect_uri", redirectUri)
                    .build()
            return Intent(Intent.ACTION_VIEW, uri)
        }
    }
}
