/*
 * Fetches the person data returned by a Sber ID sign-in. On confirmation it either sends the user
 * on to phone sign-up or saves the session and opens the main screen. onStart resolves the token
 * and phone, restoring them from the shared SberAuthModel if asked, and starts the fetch. The
 * fetched model is kept in sberPersonDataModel for confirmSberPersonData, and pending params in
 * SberAuthModel make the final step create an inspection first.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.SberIdInteractor
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.SberIdPersonDataModel
import ru.bradavik.asko.navigation.AuthRouter
import ru.bradavik.asko.views.NavigationView2

class SberPersonDataPresenter(
    private val presenterConfiguration: AppSchedulers,
    private val sberIdInteractor: SberIdInteractor,
    private val sberAuthModel: SberAuthModel,
    private val authorizationInteractor: AuthPresenter,
    private val newInspectionInteractor: InspectionRepository,
    private val resourceProvider: LocalizedStrings
) : BasePresenter<NavigationView2, AuthRouter>() {

    var sessionToken: String? = null
    var phoneNumber: String? = null
    var restoreRequested = false

    /**
     * Assigned only by a successful fetch; calling confirmSberPersonData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sberPersonDataModel: SberIdPersonDataModel

    private fun loadSberPersonData(token: String) {
        view.getScreenName()

        // The request combines the stored session and code verifier from SberAuthModel with the
        // token passed in.
        val wso2Token = sberAuthModel.session
        val codeVerifierModel = sberAuthModel.codeVerifier

        val subscription = sberIdInteractor.fetchSberIdPersonData(wso2Token, codeVerifierModel, token)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe(object : rx.functions.Action1<SberIdPersonDataModel> {
                override fun call(sberIdPersonDataModel: SberIdPersonDataModel) {
                    view.onResume2()
                    sberPersonDataModel = sberIdPersonDataModel
                    view.showHeader(sberIdPersonDataModel.userModel!!.photo)
                    view.showSearch(resourceProvider.getEnterBySberIdUser(sberIdPersonDataModel.userModel!!.firstName))
                }
            }, object : rx.functions.Action1<Throwable> {
                override fun call(throwable: Throwable) {
                    throwable.printStackTrace()
                    // On failure the stack trace is logged and view.showNext is called, the same
                    // call made when no token is available.
                    view.showNext()
                }
            })

        addSubscription(subscription)
    }

    override fun onStart() {
        super.onStart()
        view.showMessageText(resourceProvider.sberIdTitle)

        // When restoring, the token and phone come from the shared model's authCode and state,
        // replacing any values already set on the presenter.
        if (restoreRequested) {
            sessionToken = sberAuthModel.authCode
            phoneNumber = sberAuthModel.state
        }
        // Both values must be present; they are written back to the shared model before loading,
        // so a later restore reads the same pair.
        if (sessionToken != null && phoneNumber != null) {
            sberAuthModel.authCode = sessionToken!!
            sberAuthModel.state = phoneNumber!!
            loadSberPersonData(sessionToken!!)
        } else {
            view.showNext()
        }
    }

    fun goBack() {
        router.closeActivity()
    }

    fun confirmSberPersonData() {
        // needPhone sends the model to phone sign-up without saving a session; otherwise the
        // session is saved with the flag true, the user's phone and the token, using an empty
        // string when the token is null.
        if (sberPersonDataModel.needPhone) {
            router.openSberIdSignUp(sberPersonDataModel)
        } else {
            authorizationInteractor.saveUserSession(
                sberPersonDataModel.userModel!!,
                true,
                sberPersonDataModel.userModel!!.phone,
                sberPersonDataModel.token ?: ""
            )
            val params = sberAuthModel.params
            if (params != null) {
                view.getScreenName()
                addSubscription(newInspectionInteractor.newInspectionFromParameters(params).subscribeOn(presenterConfiguration.backgroundThread)
                    .observeOn(presenterConfiguration.mainThread)
                    .subscribe(object : rx.functions.Action1<Long> {
                        override fun call(inspectionId: Long) {
                            // params are cleared only after the inspection is created; on failure
                            // they stay in the shared model, and the throwable is stored there
                            // before the main screen opens in its error mode.
                            sberAuthModel.params = null
                            router.openMainWithId(inspectionId)
                        }
                    }, object : rx.functions.Action1<Throwable> {
                        override fun call(throwable: Throwable) {
                            throwable.printStackTrace()
                            view.onResume2()
                            sberAuthModel.error = throwable
                            router.openMainWithError()
                        }
                    }))
            } else {
                router.openMainClearTask()
            }
        }
    }
}
