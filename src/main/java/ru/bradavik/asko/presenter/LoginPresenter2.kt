/*
 * Runs the phone-login screen. On start it fills the phone field, using the last saved phone or,
 * with phone-state permission, the device number. If permission is missing, an alert comes first.
 * signIn checks the number and requests a registration code on the background scheduler. On
 * success it opens verification; on failure it maps the server's per-field reasons onto the phone
 * error or the info text. Every Rx subscription goes through addSubscription, so it ends with the
 * presenter.
 */
package ru.bradavik.asko.presenter

import java.util.Date
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.domain.DefaultStrings
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection.PhoneValidator
import ru.bradavik.asko.navigation.MainNavigator4
import ru.bradavik.asko.views.LoginView
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.k.TextUtils2

class LoginPresenter2(
    private val authInteractor: AuthPresenter,
    private val validateInteractor: PhoneValidator,
    private val presenterConfiguration: AppSchedulers,
    private val permissionInteractor: PermissionsRequester,
    private val systemInteractor: DeviceStatus,
    private val stringResourceProvider: DefaultStrings,
    private val appState: AppPreferences,
    private val resourceProvider: LocalizedStrings
) : BasePresenter<LoginView, MainNavigator4>() {


    /**
     * The emitted permission result is ignored. The device number is read on every emission, and a
     * null or empty number falls back to the bare prefix.
     */
    private fun loadSavedPhone() {

        val subscription = permissionInteractor
            .requestPhoneStatePermission()
            .subscribeOn(presenterConfiguration.mainThread)
            .subscribe(
                rx.functions.Action1<Boolean> {
                    val phone = systemInteractor.phoneNumber
                    if (phone == null || phone.isEmpty()) {
                        view.setPhone("+7")
                    } else {
                        view.setPhone(phone)
                    }
                },
                rx.functions.Action1<Throwable> {
                    view.showErrorText(stringResourceProvider.requestPhoneError)
                })
        addSubscription(subscription)
    }

    override fun onStart() {
        initPhone()
    }

    fun signIn(loginPhone: String, validated: Boolean) {
        // An unvalidated call returns without touching the view.
        if (!validated) return

        // Clears the error and info from a previous attempt before trying again.
        view.setPhoneError(null)
        view.showInfo(null)

        // The current time, formatted by TextUtils2, is sent along with the code request.
        val timeStamp = TextUtils2.formatDate(Date())

        if (validateInteractor.isValidPhoneNumber(loginPhone)) {
            view.showLoading(resourceProvider.waiting)
            val subscription = authInteractor
                .requestRegistrationCode(loginPhone, timeStamp)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(
                    rx.functions.Action1 {
                        // ignoreEvent and hideLoading run before navigation, in that order.
                        view.ignoreEvent()
                        view.hideLoading()
                        router.openSignUpVerify(it.sessionDataModel, loginPhone)
                    },
                    rx.functions.Action1<Throwable> { e ->
                        view.hideLoading()
                        val networkError = "Ошибка сетевого соединения"
                        // A ResponseException that has a body is mapped reason by reason. Any
                        // other error shows the fixed connection-error text.
                        when (e) {
                            is ResponseException -> {
                                val response = e.response
                                if (response != null) {
                                    // The body is read as a SessionDataResponse to get its reasons
                                    // list.
                                    val loginResponse = response as SessionDataResponse
                                    val reasons = loginResponse.reasons
                                    if (reasons != null && reasons.size > 0) {
                                        // Reasons for the login key go to the phone error and
                                        // reasons for the password key go to the info line. Other
                                        // field names are skipped. If several reasons share a key,
                                        // the last one wins.
                                        for (reason in reasons) {
                                            if (reason.fieldName == ErrorResponse.loginKey) {
                                                view.setPhoneError(reason.reasonText)
                                            } else if (reason.fieldName == ErrorResponse.passwordKey) {
                                                view.showInfo(reason.reasonText)
                                            }
                                        }
                                    } else view.showErrorText(networkError)
                                } else {
                                    // Without a body, the exception's own message is shown, or the
                                    // connection-error text if it has none.
                                    view.showErrorText(
                                        e.errorMessage ?: networkError
                                    )
                                }
                            }
                            else -> {
                                view.showErrorText("Ошибка сетевого соединения")
                            }
                        }
                    }
                )
            addSubscription(subscription)
        } else {
            // An invalid number sets the field error and sends no request.
            view.setPhoneError(stringResourceProvider.incorrectPhoneNumber)
        }
    }

    fun openRules() {
        router.openLink("https://inspection-portal.example/rules/client")
    }


    fun initPhone() {


        // The prefix goes in first, so the field is never empty when the permission path ends up
        // setting nothing.
        view.setPhone("+7")


        val lastPhone = appState.lastPhone

        // A saved phone also marks the rules as accepted and skips the permission request
        // entirely.
        if (lastPhone != null) {
            view.setPhone(lastPhone)
            view.setRuleChecked(true)
        } else {
            view.setRuleChecked(false)
            if (permissionInteractor.isPhoneStateGranted()) {
                loadSavedPhone()
            } else {
                // The explanation alert runs loadSavedPhone from its button callback, and that
                // call is what requests the permission.
                router.showAlert(
                    "Внимание",
                    "Разрешите приложению получить доступ в следующем запросе, чтобы мы могли автоматически определить ваш номер телефона (не обязательно)",
                    "Ок",
                    {
                        loadSavedPhone()
                    },
                    false
                )
            }
        }
    }

    /**
     * The screen's phone text subscription is kept here, so it ends with the presenter.
     */
    fun subscribePhoneText(subscription: rx.Subscription) {
        // Adopting the subscription here ties its lifetime to this presenter's other
        // subscriptions.
        addSubscription(subscription)
    }

    private object NoopNextAction : rx.functions.Action1<String> {
        override fun call(ignore: String) {}
    }

    private object NoopErrorAction : rx.functions.Action1<Throwable> {
        override fun call(ignore: Throwable) {}
    }

    fun updateSubmitButton(phoneNumber: String, isValidNumber: Boolean) {
        // Both conditions are needed. For example, "+7" has length 2, so the form stays locked
        // even when isValidNumber is true.
        if (phoneNumber.length >= 3 && isValidNumber) {
            view.unlockForm()
        } else {
            view.lockForm()
        }
    }
}
