/*
 * Collects the input text, an optional screenshot and the log presenter's stack trace JSON, then
 * sends them through the feedback interactor while the view shows progress. On success a
 * non-cancelable alert is shown and the activity finishes once it is confirmed. On failure the
 * error is shown either as an alert or in the view, depending on the exception. The screenshot
 * file is deleted on destroy unless the screenshot checkbox is checked.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.FeedbackInteractor
import ru.bradavik.asko.inspection.GalleryFileManager
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.navigation.FinishingNavigator
import ru.bradavik.asko.views.FeedbackView

class FeedbackPresenter(private val logInteractor: LogPresenter,
                        private val feedbackInteractor: FeedbackInteractor,
                        private val presenterConfiguration: AppSchedulers,
                        private val filePathInteractor: GalleryFileManager,
                        private val resourceProvider: LocalizedStrings)
    : BasePresenter<FeedbackView, FinishingNavigator>(logInteractor) {

    /**
     * Must be assigned before onDestroy runs and before sending with the checkbox checked, since
     * both read it and an unassigned lateinit throws.
     */
    lateinit var screenshotCaptureResultModel: CaptureResultModel

    override fun onDestroy() {
        // An unchecked box means the captured file will not be sent, so it is deleted here; a
        // checked box leaves the file in place.
        if (!view.isCatchScreenshotChecked()) {
            filePathInteractor.deleteFile(screenshotCaptureResultModel.path)
        }
        super.onDestroy()
    }

    fun onOpenFeedback() {
        view.showContent()
    }

    fun sendFeedback() {

        val text = view.getInputText()
        // Null tells the interactor to send no screenshot.
        val screenshotCaptureResult =
                if (view.isCatchScreenshotChecked()) {
                    screenshotCaptureResultModel
                } else null
        val stackTrace = logInteractor.getStackTraceJson()

        view.showProgress()

        // The send work runs on the background scheduler and the callbacks run on the main one, so
        // view and router calls are made there.
        val subscription = feedbackInteractor.sendFeedback(text, screenshotCaptureResult, stackTrace)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    view.hideProgress()
                    // The alert cannot be dismissed by cancelling, so the activity only finishes
                    // through the confirm callback.
                    router.showAlert(resourceProvider.warning, resourceProvider.techSupportDataSendingSuccess, resourceProvider.ok, {
                        router.finishActivity()
                    }, false)
                }, {
                    it.printStackTrace()
                    view.hideProgress()
                    // A ResponseException with a response shows the server's reason in an alert,
                    // with an empty reason if it is null; without a response its own error message
                    // goes to the view; any other error shows a generic sending error.
                    if (it is ResponseException) {
                        val response = it.response
                        if (response != null) {
                            val message = resourceProvider
                                    .getTechSupportErrorWhileSendingWithText(response.reason ?: "")
                            router.showAlert(resourceProvider.warning, message, resourceProvider.ok, cancelable = false)
                        } else {
                            view.showError(resourceProvider.error, it.errorMessage ?: "")
                        }
                    } else {
                        view.showError(resourceProvider.error, resourceProvider.techSupportWasErrorWhileSending)
                    }

                })
        addSubscription(subscription)
    }

}
