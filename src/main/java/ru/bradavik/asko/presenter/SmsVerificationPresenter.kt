/*
 * Checks an SMS code for a phone number and, once the server accepts it, opens the main screen. If
 * SberAuthModel holds pending params, it creates an inspection first. sessionDataModel and phone
 * must be assigned before onStart or submitSmsCode. Server rejections are shown either as a
 * code-field error or as a general error text.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.SberIdInteractor
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.navigation.MainNavigator
import ru.bradavik.asko.views.SignUpVerifyView

class SmsVerificationPresenter(
    private val presenterConfiguration: AppSchedulers,
    private val authorizationInteractor: AuthPresenter,
    private val sberIdInteractor: SberIdInteractor,
    private val resourceProvider: LocalizedStrings,
    private val sberAuthModel: SberAuthModel,
    private val newInspectionInteractor: InspectionRepository
) : BasePresenter<SignUpVerifyView, MainNavigator>() {

    lateinit var sessionDataModel: SessionDataModel
    lateinit var phone: String
    /**
     * Chooses loginWithCode over confirmRegistration when the code is submitted.
     */
    var sberIdFlow = false

    override fun onStart() {
        view.setPhoneNumber(phone)
        // Build flavor check, resolved at compile time
        if ("sber" == "carprice") {
            view.setVerifyButtonText(resourceProvider.confirm)
        } else {
            view.setVerifyButtonText(resourceProvider.confirmRegistration)
        }
    }

    fun submitSmsCode(smsCode: String) {
        // The previous code error is cleared and the loader shown before the request, so a new
        // attempt starts without the earlier message.
        view.showSmsCodeError(null)
        view.showLoader(resourceProvider.waiting)

        val apiCall = if ("sber" == "carprice") {
            authorizationInteractor.verifySmsCode(
                sessionDataModel.session,
                smsCode,
                phone
            )
        } else {
            if (sberIdFlow) {
                sberIdInteractor.loginWithCode(sessionDataModel.session, smsCode, phone)
            } else {
                // Registration confirmation also sends the agreement page URL from the session
                // data.
                authorizationInteractor.confirmRegistration(sessionDataModel.session, sessionDataModel.agreementPageUrl, smsCode, phone)
            }
        }

        val subscription =
            apiCall.subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(object : rx.functions.Action1<LoginResponse> {
                    override fun call(loginResponse: LoginResponse) {
                        view.hideLoader()
                        // This follows the same path as the Sber ID confirm step. Pending params
                        // create an inspection and are cleared only on success; without params the
                        // main screen opens with a cleared task.
                        val params = sberAuthModel.params
                        if (params != null) {
                            view.showLoader(resourceProvider.waiting)
                            addSubscription(newInspectionInteractor.newInspectionFromParameters(params)
                                .subscribeOn(presenterConfiguration.backgroundThread)
                                .observeOn(presenterConfiguration.mainThread)
                                .subscribe(object : rx.functions.Action1<Long> {
                                    override fun call(inspectionId: Long) {
                                        sberAuthModel.params = null
                                        router.openMainWithId(inspectionId)
                                    }
                                }, object : rx.functions.Action1<Throwable> {
                                    override fun call(throwable: Throwable) {
                                        throwable.printStackTrace()
                                        view.hideLoader()
                                        // The failure is stored in the shared model before the
                                        // main screen is opened in its error mode.
                                        sberAuthModel.error = throwable
                                        router.openMainWithError()
                                    }
                                }))
                        } else {
                            router.openMainClearTask()
                        }
                    }
                }, object : rx.functions.Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        view.hideLoader()

                        // Only a ResponseException carries a parsed response; any other throwable
                        // shows the generic error.
                        if (throwable is ResponseException) {
                            val or = throwable.response
                            if (or is LoginResponse) {
                                // Each reason whose fieldName equals ErrorResponse.codeKey is
                                // passed to the code-field error, in list order.
                                or.reasons?.forEach {
                                    if (it.fieldName == ErrorResponse.codeKey) {
                                        view.showSmsCodeError(it.reasonText)
                                    }
                                }
                                // If we have no suitable reason in reasons, but have a single reason
                                // Show the reason as passed.
                                if (or.reasons?.none { it.fieldName == ErrorResponse.codeKey } != false && or.reason != null) {
                                    view.showErrorText(or.reason!!)
                                }
                            } else if (or is SberIdPersonDataResponse) {
                                // A Sber ID response shows its own reason, or the generic error
                                // when that reason is null.
                                view.showErrorText(or.reason ?: resourceProvider.error)
                            } else {
                                view.showErrorText(resourceProvider.error)
                            }
                        } else {
                            view.showErrorText(resourceProvider.error)
                        }
                    }
                })

        addSubscription(subscription)
    }
}
