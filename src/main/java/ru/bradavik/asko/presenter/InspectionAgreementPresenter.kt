/*
 * Shows an agreement text with a checkbox and, once accepted, fetches a session for the inspection
 * and opens verification with it. onStart fills in the text and the checkbox label and disables
 * accept; after that, showAgreementState enables accept only while the box is checked.
 * requestSession runs the fetch on the background scheduler and handles its result on the main
 * one, hiding progress in both outcomes.
 */
package ru.bradavik.asko.presenter

import java.util.Date
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.InspectionAgreementModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.VerificationNavigator
import ru.bradavik.asko.views.InspectionAgreementView2
import ru.bradavik.asko.k.TextUtils2

class InspectionAgreementPresenter constructor(
        private val presenterConfiguration: AppSchedulers,
        private val inspectionInteractor: InspectionInteractor,
        private val resourceProvider: LocalizedStrings
) : BasePresenter<InspectionAgreementView2, VerificationNavigator>() {
    /**
     * Must be set before onStart, which reads it at once.
     */
    lateinit var inspectionAgreementModel: InspectionAgreementModel
    /**
     * Stays 0 until the caller sets it; both the session request and the verification screen use
     * this id.
     */
    var inspectionId: Long = 0

    override fun onStart() {
        super.onStart()
        view.showText(inspectionAgreementModel.text ?: "")
        view.setCheckBoxText(inspectionAgreementModel.checkbox ?: "")
        view.disableAccept()
    }

    fun showAgreementState(isChecked: Boolean) = if (isChecked) view.enableAccept() else view.disableAccept()

    fun requestSession() {
        view.showProgress()
        // The request carries the current time formatted by TextUtils2, taken when requestSession
        // is called rather than when the fetch runs.
        val currentTimestamp = TextUtils2.formatDate(Date())
        val subscription = inspectionInteractor.fetchSession(inspectionId, currentTimestamp)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ session ->
                    view.showContent()
                    router.openVerification(inspectionId, session)
                }, { throwable ->
                    view.showContent()
                    throwable.printStackTrace()
                    // A ResponseException with a non-null message produces a non-cancelable
                    // alert; any other failure shows the unknown-error text the same way.
                    if (throwable is ResponseException) {
                        throwable.errorMessage?.let { errorMessage: String ->
                            router.showAlert(
                                    resourceProvider.warning,
                                    errorMessage,
                                    resourceProvider.ok,
                                    cancelable = false)
                        }
                    } else {
                        router.showAlert(resourceProvider.warning, resourceProvider.errorUnknown, resourceProvider.ok, cancelable = false)
                    }
                })
        addSubscription(subscription)
    }

    fun onAgreeClicked() {
        // A null fileUrl is passed on as an empty string.
        router.openFileUrl(inspectionAgreementModel.fileUrl ?: "")
    }
}
