/*
 * Sends the inspection held in the injected request model and reports the outcome to a photo view.
 * sendInspection shows loading, subscribes to the repository call and finishes the activity on
 * success. On failure it shows a fixed error text, restores the content and shows the reason area.
 * The subscription is handed to addSubscription on the base presenter.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.navigation.FinishNavigator
import ru.bradavik.asko.views.PhotoView

class InspectionSendPresenter(private val newInspectionInteractor: InspectionRepository,
                              private val requestModel: InspectionRequestModel)
    : BasePresenter<PhotoView, FinishNavigator>() {

    override fun onStart() {
        view.showButtons()
    }

    fun sendInspection() {
        view.showLoading()
        // No subscribeOn or observeOn is applied here, so both callbacks run on whatever thread
        // the repository observable emits on.
        val subscription = newInspectionInteractor.newInspectionWithInsurance(requestModel)
                .subscribe(object : rx.functions.Action1<ReasonsListResponse> {
                    override fun call(reasonsListResponse: ReasonsListResponse) {
                        router.finishActivity()
                    }
                }, object: rx.functions.Action1<Throwable> {
                    override fun call(t: Throwable) {
                        view.showErrorText("Ошибка отправки данных")
                        view.showContent()
                        view.showReason()
                    }

                })
        addSubscription(subscription)
    }

    fun onRetry() {

    }

    fun onClose() {

    }
}
