/*
 * Presenter for the agreement screen. sendAuthorization shows a loader and calls
 * AuthPresenter.acceptAgreement on the background scheduler with the session and agreement page
 * URL. On the main scheduler it then either opens sign-up verification or shows an error.
 * phoneNumber and sessionDataModel are lateinit, so both must be assigned before sendAuthorization
 * runs, or reading them throws.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.navigation.SignUpVerifyNavigator
import ru.bradavik.asko.views.AgreementView

class AuthorizationPresenter(private val authorizationInteractor: AuthPresenter,
                             private val presenterConfiguration: AppSchedulers,
                             private val resourceProvider: LocalizedStrings):
        BasePresenter<AgreementView, SignUpVerifyNavigator>() {


    /**
     * Not used by the request itself; it is only forwarded to the verification screen.
     */
    lateinit var phoneNumber: String
    lateinit var sessionDataModel: SessionDataModel

    override fun onStart() {
        super.onStart()
    }

    fun sendAuthorization() {
        view.showLoading()
        // Reads sessionDataModel when the chain is built, so an unassigned model throws here,
        // before any subscription exists.
        val subscription = authorizationInteractor.acceptAgreement(sessionDataModel.session, sessionDataModel.agreementPageUrl)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe( {
                    view.showContent()
                    // Content is restored before navigating, so the loader is gone if the user
                    // comes back to this screen.
                    router.openSignUpVerify(phoneNumber, sessionDataModel) },
                        { t: Throwable ->
                            view.showContent()
                            // A ResponseException shows its server message; any other failure
                            // shows the unknown-error text.
                            if (t is ResponseException) view.setError(resourceProvider.error, t.errorMessage)
                            else view.setError(resourceProvider.error, resourceProvider.errorUnknown) })
        addSubscription(subscription)
    }


    /**
     * Only restores the content view; a running acceptance request keeps going and can still
     * navigate or show an error.
     */
    fun hideLoading() {
        view.showContent()
    }
}
