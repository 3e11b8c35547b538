/*
 * Drives the SMS confirmation step of a quick payout. onStart loads a session string for payoutId
 * into smsCode. confirmCode sends payoutId, smsRequested, that session and the typed code, then
 * lets quickPayoutFlow choose the next screen from the result. A failure becomes an inline code
 * error, an alert, or quickPayoutFlow's error handling with a no-connection message as the
 * fallback, tried in that order.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.QuickPayoutResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.QuickPayoutInteractor
import ru.bradavik.asko.navigation.InspectionDetailStarter
import ru.bradavik.asko.views.QuickPayoutSmsView

class QuickPayoutPresenter2 constructor(
        private val quickPayoutInteractor: QuickPayoutInteractor,
        private val presenterConfiguration: AppSchedulers,
        private val resourceProvider: LocalizedStrings
) : BasePresenter<QuickPayoutSmsView, InspectionDetailStarter>() {
    /**
     * Must be set before onStart, since both request paths call it.
     */
    lateinit var quickPayoutFlow: QuickPayoutNavigator
    var payoutId: Long = 0
    var smsRequested: Boolean = false

    /**
     * Empty until loadSession succeeds; onConfirmClicked treats a blank value as having no
     * session.
     */
    var smsCode: String = ""

    private fun requestCode() {
        view.showLoading()
        val subscription: rx.Subscription = quickPayoutInteractor.loadSession(payoutId)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    smsCode = it
                    view.showContent()
                }, { exception ->
                    exception.printStackTrace()
                    // The lambda passed along shows the no-connection warning in the view.
                    quickPayoutFlow.showError(exception, {
                        view.showError(
                                resourceProvider.warning,
                                resourceProvider.shareNoConnectionAlertMessage)
                    })
                })
        addSubscription(subscription)
    }

    override fun onStart() {
        super.onStart()
        requestCode()
    }

    fun openCodeScreen() {
        router.openInspectionDetail(payoutId, smsRequested)
    }

    fun confirmCode(code: String) {
        view.hideKeyboard()
        view.showLoading()
        // Passing null clears any inline error left by an earlier attempt.
        view.showSmsCodeError(null)
        val subscription: rx.Subscription = quickPayoutInteractor
                .submitPayoutCode(payoutId, smsRequested, smsCode, code)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    quickPayoutFlow.navigateByStatus(payoutId, smsRequested, it)
                }, { exception ->
                    exception.printStackTrace()
                    view.showContent()
                    // isAdded records whether an inline field error was shown, so that no alert
                    // follows it.
                    var isAdded = false
                    if (exception is ResponseException) {
                        exception.response?.let { response ->
                            if (response is QuickPayoutResponse) {
                                // Only the first reason with fieldName "code" is used. With
                                // reasons for "phone" and then "code", the second one's text
                                // appears under the code field and no alert is shown.
                                response.reasons?.firstOrNull { it.fieldName == "code" }?.let {
                                    view.showSmsCodeError(it.reasonText)
                                    isAdded = true
                                }
                            }
                        }
                    }
                    if (!isAdded) {
                        // A ResponseException with no field reason but with a message gets an
                        // alert. Anything else, including a ResponseException with no message,
                        // goes to quickPayoutFlow.showError.
                        if (exception is ResponseException && exception.errorMessage != null) {
                            router.showAlert(
                                    resourceProvider.somethingWentWrong,
                                    exception.errorMessage ?: "",
                                    resourceProvider.ok)
                        } else {
                            quickPayoutFlow.showError(exception, {
                                view.showError(
                                        resourceProvider
                                                .warning,
                                        resourceProvider
                                                .shareNoConnectionAlertMessage)
                            })
                        }
                    }
                })
        addSubscription(subscription)
    }

    fun onConfirmClicked() {
        // No session loaded yet, so it is requested again
        if (smsCode.isBlank()) {
            requestCode()
        } else {
            // With a session present, this only leaves the loading state; it does not submit a
            // code.
            view.showContent()
        }
    }
}
