/*
 * Shows the quick payout outcome of an inspection and lets the user confirm the payout. onStart
 * reads the inspection from cache, honouring forceReload, on the background scheduler and extracts
 * its quick payout model. It keeps that model and shows either the paid or the refused state.
 * submitQuickPayout sends the stored model to confirmPayout and opens the inspection detail on
 * success. It therefore depends on onStart having delivered a model first.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection.QuickPayoutInteractor
import ru.bradavik.asko.navigation.InspectionDetailLauncher
import ru.bradavik.asko.views.InspectionResult
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.QuickPayoutModel
import rx.functions.Action1
import rx.functions.Func1

class QuickPayoutPresenter(private val inspectionInteractor: InspectionInteractor,
                           private val processOfflineInteractor: InspectionProcessNetworkRepository,
                           private val presenterConfiguration: AppSchedulers,
                           private val quickPayoutInteractor: QuickPayoutInteractor) :
        BasePresenter<InspectionResult, InspectionDetailLauncher>() {

    var inspectionId: Long = 0L
    var forceReload = false

    private lateinit var quickPayoutModel: QuickPayoutModel

    override fun onStart() {

        val subscription = inspectionInteractor.fetchInspectionFromCache(inspectionId, forceReload, processOfflineInteractor)
                .map(ModelExtractor)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ model:QuickPayoutModel? ->
                    model?.let {
                        // The stored model is what submitQuickPayout sends. Calling submit before
                        // this line has run throws, because the field is lateinit.
                        quickPayoutModel = model

                        // Statuses are matched exactly and case-sensitively. Any status other than
                        // "paid" or "refused" leaves the view unchanged, and null texts are shown
                        // as empty strings.
                        if (model.status == "paid") {
                            view.showPaid(model.payout ?: "", model.alertTitle ?: "", model.alertText ?: "")
                        } else if (model.status == "refused"){
                            view.showRefused(model.alertTitle ?: "", model.alertText ?: "")
                        }
                    }
                }, ErrorLogger)

        addSubscription(subscription)
    }

    fun showInspection() {
        router.openInspectionDetail(inspectionId, forceReload)
    }

    fun submitQuickPayout() {
        view.showLoading()

        // The model is read on the calling thread when this chain is built, not later on the
        // background scheduler.
        val subscription = quickPayoutInteractor.confirmPayout(inspectionId, quickPayoutModel, forceReload)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    router.openInspectionDetail(inspectionId, forceReload)
                },
                        { th ->
                            view.showContent()
                            th.printStackTrace()
                        })
        addSubscription(subscription)
    }

    fun setPayoutState(state: QuickPayoutNavigator) {
        // The value is not used by this presenter.
    }

    /**
     * The !! makes an inspection without a quick payout model fail the stream, so ErrorLogger
     * prints it and nothing is shown.
     */
    private object ModelExtractor : Func1<InspectionDynamicModel, QuickPayoutModel> {
        override fun call(model: InspectionDynamicModel): QuickPayoutModel {
            return model.quickPayoutModel!!
        }
    }

    private object ErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            e.printStackTrace()
        }
    }
}
