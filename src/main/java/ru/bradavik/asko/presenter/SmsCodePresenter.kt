/*
 * Confirms an SMS code against a session and a phone number and restarts the main screen on
 * success. sessionId and phone must be set by the caller before confirmSmsCode, or their defaults
 * are sent. onStart shows the phone the code went to. Errors go either to an alert or to the code
 * and phone fields.
 */
package ru.bradavik.asko.presenter

import java.util.Date
import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.navigation.MainNavigator3
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.views.InspectionAgreementView

class SmsCodePresenter(private val appState: AppPreferences, private val presenterConfiguration: AppSchedulers, private val inspectionInteractor: InspectionInteractor) : BasePresenter<InspectionAgreementView, MainNavigator3>() {
    /**
     * Defaults of 0 and an empty string are sent unchanged if the caller never assigns these.
     */
    var sessionId: Long = 0
    var phone: String = ""
    override fun onStart() {
        super.onStart()
        // Preference order: lastPhone, then the stored user model's phone, then a fixed
        // placeholder text.
        var num = appState.lastPhone
        if (num == null) {
            num = appState.userModel?.phone ?: "телефон не указан"
        }
        view.showLastPhone(num)
    }

    fun confirmSmsCode(smsCode: String) {
        view.showProgress()
        view.showPhoneError(null)
        view.showSmsCodeError(null)
        // The current time, formatted by TextUtils2.formatDate, is sent along with the code.
        val timeNow = TextUtils2.formatDate(Date())
        val subscription = inspectionInteractor.confirmSmsCode(sessionId, phone, smsCode, timeNow)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(
                        {
                            view.showContent()
                            router.restartMain()
                        }) { t: Throwable ->
                    t.printStackTrace()
                    view.showContent()
                    if (t is ResponseException) {
                        // A ResponseException's errorMessage takes precedence: it is shown as an
                        // alert and return@subscribe leaves the error lambda, so the reasons list
                        // is never read.
                        if (t.errorMessage != null) {
                            router.showAlert("Внимание", t.errorMessage!!, "Ок", null, false)
                            return@subscribe
                        }
                    }
                    // Reached only when there is no errorMessage; a throwable that is not a
                    // ResponseException, or one with no response, only restores the content.
                    if (t is ResponseException && t.response != null) {
                        // The response is expected to be a ReasonsListResponse; the cast throws for any
                        // other type.
                        val response = t.response as ReasonsListResponse
                        val reasons = response.reasons
                        if (reasons != null) {
                            for (reason in reasons) {
                                // codeKey reasons go to the SMS code field and phoneKey reasons to
                                // the phone field; reasons for any other field are ignored.
                                if (reason.fieldName == ErrorResponse.codeKey) {
                                    view.showSmsCodeError(reason.reasonText)
                                } else if (reason.fieldName == ErrorResponse.phoneKey) {
                                    view.showPhoneError(reason.reasonText)
                                }
                            }
                        }
                    }
                }
        addSubscription(subscription)
    }

}
