/*
 * Lets the user pick a contact or type a name and phone, then shares an inspection with that
 * person and maps server field errors back onto the form. loadContact reads a picked contact in
 * the background and fills the view, handleContactsPermission requests access before the contacts
 * screen opens, and sendShare posts the data with a formatted timestamp. The inspection must be
 * set through setInspectionId before sendShare; until then the id is 0. On success an alert closes
 * the activity once confirmed.
 */
package ru.bradavik.asko.presenter

import android.content.ContentResolver
import android.content.Intent
import java.util.Date
import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.ReasonsResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.UserContactModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.ContactReader
import ru.bradavik.asko.inspection.InspectionSender
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.ContactsNavigator
import ru.bradavik.asko.views.ShareInspectionView
import ru.bradavik.asko.k.TextUtils2

class SharePresenter(private val shareInspectionInteractor: InspectionSender,
                     private val presenterConfiguration: AppSchedulers,
                     private val permissionInteractor: PermissionsRequester,
                     private val contactsInteractor: ContactReader,
                     private val resourceProvider: LocalizedStrings)
    : BasePresenter<ShareInspectionView, ContactsNavigator>() {

    /**
     * Defaults to 0 and is changed only by setInspectionId.
     */
    private var inspectionId: Long = 0

    override fun onStart() {
        super.onStart()
        // The phone field is prefilled with "+7" each time the presenter starts.
        view.setPhoneNumber("+7")
        view.showContent()
    }

    fun loadContact(data: Intent?, contentResolver: ContentResolver) {
        // A null intent shows the same load-contact error as a failed read, without starting any
        // work.
        if (data != null) {
            val subscription = contactsInteractor.readContact(data, contentResolver)
                    .subscribeOn(presenterConfiguration.backgroundThread)
                    .observeOn(presenterConfiguration.mainThread)
                    .subscribe(object : rx.functions.Action1<UserContactModel> {
                        override fun call(contact: UserContactModel) {
                            view.showUserContact(contact)
                        }
                    }, object : rx.functions.Action1<Throwable> {
                        override fun call(t: Throwable) {
                            view.showErrorText(resourceProvider.shareInspectionLoadContactError)
                        }

                    })
            addSubscription(subscription)
        } else {
            view.showErrorText(resourceProvider.shareInspectionLoadContactError)
        }
    }

    fun handleContactsPermission(code: Int) {
        // The emitted boolean is not inspected: any emission opens the contacts screen with the
        // caller's request code, and only an error shows the no-access text.
        permissionInteractor.requestContactsPermission()
                .subscribe(object : rx.functions.Action1<Boolean> {
                    override fun call(b: Boolean) {
                        router.openContacts(code)
                    }
                }, object : rx.functions.Action1<Throwable> {
                    override fun call(t: Throwable) {
                        view.showErrorText(resourceProvider.shareInspectionNoAccessRight)
                    }
                })
    }

    fun dismiss() {
        view.showContent()
    }

    fun sendShare(phoneNumber: String, lastName: String, firstName: String, middleName: String) {
        view.hideKeyboard()
        view.showProgress()
        // All four field errors are cleared first so that only reasons from this attempt remain
        // visible.
        view.showPhoneError(null)
        view.showLastNameError(null)
        view.showFirstNameError(null)
        view.showMiddleNameError(null)
        // The timestamp is taken on the caller's thread at send time and sent with the request.
        val currentTime = TextUtils2.formatDate(Date())
        val subscription = shareInspectionInteractor.sendInspection(inspectionId, phoneNumber, lastName, firstName, middleName, currentTime)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(object : rx.functions.Action1<ReasonsResponse> {
                    override fun call(reasonsResponse: ReasonsResponse) {
                        view.showContent()
                        router.showAlert(resourceProvider.warning,
                                resourceProvider.shareInspectionSendToClient,
                                resourceProvider.ok,
                                { router.finishActivity() }, false)
                    }
                }, object : rx.functions.Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        view.showContent()
                        val showError = { view.showError(resourceProvider.warning,
                                resourceProvider.checkNetworkConnection) }
                        if (throwable is ResponseException) {
                            val response = throwable.response
                            // Server rejections are settled in order: a non-empty reasons list
                            // sets per-field errors and stops; an empty or null list falls back to
                            // the general reason in an alert; anything else shows the
                            // network-connection warning.
                            if (response != null && response is ReasonsResponse) {
                                if (response.reasons != null) {
                                    if (!response.reasons!!.isEmpty()) {
                                        // Reasons whose field name matches none of the four keys
                                        // are skipped, so a reason for an unknown field leaves the
                                        // form unchanged and still suppresses the alert.
                                        for (reason in response.reasons!!) {
                                            if (reason.fieldName == ErrorResponse.phoneKey) {
                                                view.showPhoneError(reason.reasonText)
                                            } else if (reason.fieldName == ErrorResponse.lastNameKey) {
                                                view.showLastNameError(reason.reasonText)
                                            } else if (reason.fieldName == ErrorResponse.firstNameKey) {
                                                view.showFirstNameError(reason.reasonText)
                                            } else if (reason.fieldName == ErrorResponse.middleNameKey) {
                                                view.showMiddleNameError(reason.reasonText)
                                            }
                                        }
                                        // This return leaves the error callback, so the general
                                        // reason is not shown as well.
                                        return
                                    }
                                }
                                if (response.reason != null) {
                                    router.showAlert(resourceProvider.warning,
                                            response.reason!!,
                                            positiveAction = {})
                                } else {
                                    showError()
                                }
                            } else {
                                showError()
                            }
                        } else {
                            showError()
                        }

                    }
                })
        addSubscription(subscription)
    }

    fun setInspectionId(id: Long) {
        inspectionId = id
    }
}
