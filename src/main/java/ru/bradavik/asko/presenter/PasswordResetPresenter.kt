/*
 * Requests an SMS code for a typed phone number and, on success, opens the verification screen
 * with the returned session and the same phone. The request runs on the background scheduler from
 * AppSchedulers and its result is observed on the main one. On failure the error is mapped to
 * either the phone field or a general message. onStart pre-fills the phone input with a country
 * prefix.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.ResetPasswordNavigator
import ru.bradavik.asko.views.ResetPasswordView

class PasswordResetPresenter(private val authInteractor: AuthPresenter, private val presenterConfiguration: AppSchedulers, permissionInteractor: PermissionsRequester, systemInteractor: DeviceStatus, private val resourceProvider: LocalizedStrings) : BasePresenter<ResetPasswordView, ResetPasswordNavigator>() {
    override fun onStart() {
        view.setPhone("+7")
    }

    fun showPhoneInput() {
        view.hideError()
    }

    fun resetPassword(phone: String) {
        // Clears any phone error from a previous attempt before the loading state is shown.
        view.showPhoneError(null)
        view.showLoading(resourceProvider.waiting)
        val subscription = authInteractor.requestSmsCode(phone)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(
                        { smsCodeResponse ->
                            view.hideLoading()
                            // A missing session id is passed on as an empty string, so navigation
                            // still happens.
                            router.openResetPasswordVerify(smsCodeResponse.session ?: "", phone)
                        }, { throwable: Throwable ->
                    throwable.printStackTrace()
                    view.hideLoading()
                    // Three failure cases follow: a ResponseException with a body, one without a
                    // body (its errorMessage or the unknown-error text), and any other throwable,
                    // which always gets the unknown-error text.
                    if (throwable is ResponseException) {
                        val responseException = throwable
                        val response = responseException.response
                        if (response != null) {
                            // The response is expected to be a SessionDataResponse; the cast throws
                            // for any other type.
                            val codeResponse = response as SessionDataResponse
                            val reasons = codeResponse.reasons
                            var phoneErrorShown = false
                            if (reasons != null) {
                                for (reason in reasons) {
                                    // Each reason whose fieldName equals phoneKey is passed to
                                    // showPhoneError in list order, and reasons for other fields
                                    // are not shown.
                                    if (reason.fieldName == ErrorResponse.phoneKey) {
                                        view.showPhoneError(reason.reasonText)
                                        phoneErrorShown = true
                                    }
                                }
                            }
                            // The general reason is shown when no phone error was shown, or the
                            // unknown-error text when there is no general reason.
                            if (!phoneErrorShown) {
                                view.showErrorMessage(resourceProvider.error, codeResponse.reason
                                        ?: resourceProvider.errorUnknown)
                            }
                        } else {
                            view.showErrorMessage(resourceProvider.error, responseException.errorMessage
                                    ?: resourceProvider.errorUnknown)
                        }
                    } else {
                        view.showErrorMessage(resourceProvider.error, resourceProvider.errorUnknown)
                    }
                })
        addSubscription(subscription)
    }
}
