/*
 * Runs an external login flow and, when launch parameters are present, turns the login into a new
 * inspection. onStart takes stored deep-link parameters or, on a first referrer link,
 * install-referrer parameters, puts them in sberAuthModel.params and routes to the app-to-app
 * screen. requestSberIdAuthorization fetches session data, stores a fresh code verifier and the
 * session in sberAuthModel, then opens the installed app or the web login. onActivityResult stores
 * the returned code and state, and fetchSberPersonData combines session, verifier and code to sign
 * the user in and, if params are set, create the inspection. Every Rx chain here runs on the
 * background scheduler, delivers on the main thread and is registered through addSubscription.
 */
package ru.bradavik.asko.presenter

import android.content.Intent
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.SystemInfoModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.DeepLinkParser
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.InstallReferrerInteractor
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.SberIdInteractor
import ru.bradavik.asko.navigation.SberRouter
import ru.bradavik.asko.views.LifecycleView
import ru.bradavik.asko.k.PkceHelper
import rx.functions.Action1

class SberAuthPresenter(private val presenterConfiguration: AppSchedulers,
                        private val sberIdInteractor: SberIdInteractor,
                        private val systemInfoModel: SystemInfoModel,
                        private val sberAuthModel: SberAuthModel,
                        private val systemInteractor: DeviceStatus,
                        private val installReferrerInteractor: InstallReferrerInteractor,
                        private val appState: AppPreferences,
                        private val authorizationInteractor: AuthPresenter,
                        private val newInspectionInteractor: InspectionRepository,
                        private val resourceProvider: LocalizedStrings) : BasePresenter<LifecycleView, SberRouter>() {

    /**
     * Stored deep-link parameters win over the install referrer; the referrer is fetched only
     * while isFirstReferrerLink() is true, and when neither applies nothing is routed.
     */
    override fun onStart() {
        super.onStart()
        val deepLink = appState.deepLinkParameters
        if (deepLink != null) {
            // Setting params here is what later makes onActivityResult call fetchSberPersonData
            // instead of just reporting the login result.
            sberAuthModel.params = deepLink.toMutableMap()
            router.openSberApp2App()
        } else if (appState.isFirstReferrerLink()) {
            // If fetching the referrer fails, the error is only printed and no screen is opened.
            addSubscription(
                    installReferrerInteractor.fetchReferrer()
                            .subscribeOn(presenterConfiguration.backgroundThread)
                            .observeOn(presenterConfiguration.mainThread)
                            .subscribe({ parameters ->
                                val deepLinkParser = DeepLinkParser()
                                // The flag is cleared and the parameters saved only for a referrer
                                // that carries the service parameter; otherwise the error screen
                                // opens and the flag stays set, so the next onStart fetches the
                                // referrer again.
                                if (deepLinkParser.hasServiceParameter(parameters)) {
                                    appState.setFirstReferrerLink(false)
                                    appState.saveDeepLinkParameters(parameters)
                                    sberAuthModel.params = parameters.toMutableMap()
                                    router.openSberApp2App()
                                } else {
                                    router.showErrorScreen()
                                }
                            }, Action1 { it.printStackTrace() })
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 is the one passed to openSberLogin below; with RESULT_OK but null data
        // nothing is routed.
        if (requestCode == 3 && resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                val authCode = data.getStringExtra("ru.sberbank.mobile.extra.AUTHORIZATION_CODE")
                val state = data.getStringExtra("ru.sberbank.mobile.extra.EXTRA_STATE")
                // Both extras are required; for example, a code that comes back without a state is
                // reported as a failed result.
                if (authCode != null && state != null) {
                    sberAuthModel.authCode = authCode
                    sberAuthModel.state = state
                    // Non-null params mean the login began from a deep link or referrer, so person
                    // data is fetched and an inspection created; without them only a success
                    // result is shown.
                    if (sberAuthModel.params != null) {
                        fetchSberPersonData()
                    } else {
                        router.openSberIdResult(true)
                    }
                } else {
                    router.openSberIdResult(false)
                }
            }
        } else if (requestCode == 3) {
            // Any other result code for request 3, such as a cancelled login, is reported as a
            // failure.
            router.openSberIdResult(false)
        }
    }

    fun onSberIdButtonClick() {
        router.openLoginFragment()
    }

    /**
     * Progress stays visible until the session data arrives or fails; a failure shows a warning
     * alert and opens neither login screen.
     */
    fun requestSberIdAuthorization() {
        view.showProgress()
        addSubscription(
                sberIdInteractor.fetchSberIdSessionData()
                        .subscribeOn(presenterConfiguration.backgroundThread)
                        .observeOn(presenterConfiguration.mainThread)
                        .subscribe(Action1 { sessionDataModel ->
                            view.hideProgress()
                            // The code verifier is generated randomly for each login. Only its
                            // "S256" challenge is sent out, and the verifier stays in
                            // sberAuthModel for the later exchange.
                            val codeVerifier = PkceHelper.newCodeVerifier()
                            val codeChallengeSHA256 = PkceHelper[codeVerifier]
                            sberAuthModel.codeVerifier = codeVerifier
                            // A missing session is stored as an empty string, and
                            // fetchSberPersonData later passes that value on as it is.
                            sberAuthModel.session = sessionDataModel.session ?: ""
                            val scope = sessionDataModel.scope
                            // The installed app reports back through onActivityResult with
                            // request code 3. The web variant takes no request code.
                            if (systemInteractor.isSberbankAppInstalled()) {
                                router.openSberLogin(scope,
                                        sessionDataModel.clientId,
                                        sessionDataModel.state,
                                        sessionDataModel.nonce,
                                        codeChallengeSHA256,
                                        "S256",
                                        "https://redirect.example/sberbankid",
                                        3)
                            } else {
                                router.openSberWeb(scope,
                                        sessionDataModel.clientId,
                                        sessionDataModel.state,
                                        sessionDataModel.nonce,
                                        codeChallengeSHA256,
                                        "S256",
                                        "https://redirect.example/sberbankid")
                            }
                        }, Action1 { e ->
                            e.printStackTrace()
                            view.hideProgress()
                            router.showAlert(resourceProvider.warning,
                                    resourceProvider.loginBySberError,
                                    resourceProvider.ok,
                                    cancelable = false)
                        })
        )
    }

    /**
     * Needs session and codeVerifier from requestSberIdAuthorization and authCode from
     * onActivityResult, because all three go into the person-data request.
     */
    private fun fetchSberPersonData() {
        view.showProgress()
        addSubscription(
                sberIdInteractor.fetchSberIdPersonData(sberAuthModel.session, sberAuthModel.codeVerifier, sberAuthModel.authCode)
                        .subscribeOn(presenterConfiguration.backgroundThread)
                        .observeOn(presenterConfiguration.mainThread)
                        .subscribe({ sberPersonDataModel ->
                            view.hideProgress()
                            // When a phone number is still needed, the whole person-data model
                            // goes to sign-up and no user session is saved.
                            if (sberPersonDataModel.needPhone) {
                                router.openSberIdSignUp(sberPersonDataModel)
                            } else {
                                // A null userModel makes !! throw; RxJava 1 passes an exception
                                // thrown in this callback to the error callback below, which
                                // reports a failed result. A missing token is saved as an empty
                                // string.
                                authorizationInteractor.saveUserSession(sberPersonDataModel.userModel!!, true, sberPersonDataModel.userModel!!.phone, sberPersonDataModel.token ?: "")
                                val params = sberAuthModel.params
                                // Params are read once into a local, so the check and the call see
                                // the same map; when it is null, the session is saved and no
                                // further screen is opened.
                                if (params != null) {
                                    view.showProgress()
                                    // Params are cleared before openMain, so a later activity
                                    // result takes the plain-result branch in onActivityResult;
                                    // progress is not hidden on this success path.
                                    addSubscription(
                                            newInspectionInteractor.newInspectionFromParameters(params)
                                                    .subscribeOn(presenterConfiguration.backgroundThread)
                                                    .observeOn(presenterConfiguration.mainThread)
                                                    .subscribe(Action1 { inspectionId ->
                                                        sberAuthModel.params = null
                                                        router.openMain(inspectionId)
                                                    }, Action1 { e ->
                                                        e.printStackTrace()
                                                        view.hideProgress()
                                                        // On failure params stay set and the error is kept
                                                        // in sberAuthModel.error before the error screen
                                                        // opens.
                                                        sberAuthModel.error = e
                                                        router.showErrorScreen()
                                                    })
                                    )
                                }
                            }
                        }, Action1 { e ->
                            e.printStackTrace()
                            // Any failure of the person-data request, including an exception
                            // thrown in the success callback, ends with a failed result screen.
                            view.hideProgress()
                            router.openSberIdResult(false)
                        })
        )
    }
}
