/*
 * Drives the quick-payout info screen for one inspection. onStart loads the inspection from cache.
 * Without a payout model it opens the detail screen at once; otherwise it shows the payout texts
 * and sets the agree button from agreed. For status "alert" it also shows a dialog whose action
 * confirms the payout. loadPayout and reloadPayout request the payout result or status and pass it
 * to quickPayoutFlow, which decides navigation and error display. inspectionId and
 * needsConfirmation must be set before onStart, and quickPayoutFlow before either payout call.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.QuickPayoutInteractor
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.navigation.InspectionDetailOpener
import ru.bradavik.asko.views.QuickPayoutInfoView
import rx.functions.Action1

class InspectionPresenter (private val inspectionInteractor: InspectionInteractor,
                           private val presenterConfiguration: AppSchedulers,
                           private val processOfflineInteractor: InspectionProcessNetworkRepository,
                           private val quickPayoutInteractor: QuickPayoutInteractor,
                           private val resourceProvider: LocalizedStrings):
        BasePresenter<QuickPayoutInfoView, InspectionDetailOpener >() {

    /**
     * lateinit, and only read in loadPayout and reloadPayout, so it must be assigned before those
     * run.
     */
    lateinit var quickPayoutFlow: QuickPayoutNavigator


    var inspectionId: Long = 0
    var needsConfirmation: Boolean = false


    override fun onStart() {
        super.onStart()
        view.showLoading()
        // processOfflineInteractor is handed to the interactor rather than called here. Both flags
        // go with it, so the cached lookup depends on needsConfirmation as well as the id.
        val subscription = inspectionInteractor.fetchInspectionFromCache(inspectionId, needsConfirmation, processOfflineInteractor)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    view.showContent()
                    val payout = it.quickPayoutModel
                    if (payout == null) {
                        //no payout
                        router.openInspectionDetail(inspectionId, needsConfirmation)
                        // Leaves only this lambda. No payout text is shown, and the detail screen
                        // opens with the same id and flag.
                        return@subscribe
                    }

                    // Null texts become empty strings, so a payout with a null fio still shows,
                    // with a blank name.
                    view.showTitle(payout.mainButtonCaption ?: "")
                    view.showPayoutInfo(payout.fio ?: "", payout.agreementHint ?: "", payout.agreementMainText ?: "", payout.agreed)
                    // agreed true shows the done state, false the failed state.
                    showPayoutResult(payout.agreed)
                    // Only status "alert" shows the confirmation dialog. Its callback confirms
                    // the payout, and both success and failure then open the detail screen, so a
                    // failed confirmation is only logged.
                    if (payout.status == "alert") {
                        // A null alertText becomes empty; alertTitle and alertButton are passed as
                        // they are.
                        router.showAlert(payout.alertTitle, payout.alertText ?: "", payout.alertButton, {
                            val confirmSubscription = quickPayoutInteractor.confirmPayout(inspectionId, payout, needsConfirmation)
                                    .subscribeOn(presenterConfiguration.backgroundThread)
                                    .observeOn(presenterConfiguration.mainThread)
                                    .subscribe(
                                            { router.openInspectionDetail(inspectionId, needsConfirmation) },
                                            {
                                                it.printStackTrace()
                                                router.openInspectionDetail(inspectionId, needsConfirmation)
                                            })
                            // Added only when the dialog action fires, separately from the outer
                            // load subscription below.
                            addSubscription(confirmSubscription)
                        }, false)
                    }
                }, {
                    // Every load failure gets the same no-connection warning, whatever the
                    // throwable's type.
                    it.printStackTrace()
                    view.showContent()
                    view.showError(resourceProvider.warning, resourceProvider.shareNoConnectionAlertMessage)
                })
        addSubscription(subscription)
    }

    /**
     * true enables the agree button and false disables it.
     */
    fun showPayoutResult(status: Boolean) {
        if (status) view.enableAgreeButton()
        else view.disableAgreeButton()
    }

    fun loadPayout() {
        view.showLoading()
        // Asks loadPayoutResult, whereas reloadPayout asks loadPayoutStatus; otherwise the two
        // flows match.
        val subscription =  quickPayoutInteractor.loadPayoutResult(inspectionId, needsConfirmation)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    // The loader is not cleared on success; navigation by status is left entirely
                    // to quickPayoutFlow.
                    quickPayoutFlow.navigateByStatus(inspectionId, needsConfirmation, it)
                }, {
                    it.printStackTrace()
                    view.showContent()
                    // The lambda shows the no-connection warning. Whether it runs for a given
                    // error is decided by quickPayoutFlow.showError.
                    quickPayoutFlow.showError(it, {
                        view.showError(resourceProvider.warning, resourceProvider.shareNoConnectionAlertMessage)
                    })
                })
        addSubscription(subscription)
    }

    fun reloadPayout() {
        view.showLoading()
        // Same success and error handling as loadPayout, but it fetches the payout status.
        val subscription = quickPayoutInteractor.loadPayoutStatus(inspectionId, needsConfirmation)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    quickPayoutFlow.navigateByStatus(inspectionId, needsConfirmation, it)
                }, {
                    view.showContent()
                    it.printStackTrace()
                    quickPayoutFlow.showError(it, {
                        view.showError(resourceProvider.warning, resourceProvider.shareNoConnectionAlertMessage)
                    })
                })
        addSubscription(subscription)
    }

    /**
     * Opens the detail screen directly, without any payout request or confirmation.
     */
    fun openPayoutScreen() {
        router.openInspectionDetail(inspectionId, needsConfirmation)
    }

    /**
     * Only clears the loader; running requests continue and may still navigate.
     */
    fun hideProgress() {
        view.showContent()
    }

    private class StackTraceLogger: Action1<Throwable> {
        override fun call(t: Throwable?) {
            // A null throwable is ignored.
            t?.printStackTrace()
        }
    }
}
