/*
 * Completes a password reset confirmed by SMS code, then either creates an inspection from
 * parameters stored on the auth model or restarts the main screen. It also runs a permission check
 * on start. The session and phoneNumber properties must be filled before resetPassword runs.
 * Results are observed on the main scheduler from AppSchedulers, server field reasons go to the
 * SMS-code and password error slots, and every subscription is passed to addSubscription; the
 * network receiver is unregistered on destroy.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.navigation.MainScreenNavigator
import ru.bradavik.asko.views.ResetPasswordVerifyView
import ru.bradavik.asko.preferences.AppPreferences

class LoginPresenter(private val authorizationInteractor: AuthPresenter,
                     private val presenterConfiguration: AppSchedulers,
                     private val systemInteractor: DeviceStatus,
                     private val permissionInteractor: PermissionsRequester,
                     appState: AppPreferences,
                     private val resourceProvider: LocalizedStrings,
                     private val sberAuthModel: SberAuthModel,
                     private val newInspectionInteractor: InspectionRepository) : BasePresenter<ResetPasswordVerifyView, MainScreenNavigator>() {

    /**
     * lateinit: resetPassword reads it, so calling that before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: String
    /**
     * Assigned only through setSession, which ignores null, so a null session leaves it unassigned
     * and resetPassword would then throw.
     */
    private lateinit var session: String

    override fun onStart() {
        checkPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        systemInteractor.unregisterNetworkReceiver()
    }

    fun resetPassword(smsCode: String, password: String) {
        // Both field errors are cleared before the request so errors from an earlier attempt do
        // not stay on screen.
        view.showPasswordError(null)
        view.showSmsCodeError(null)
        view.showProgress(resourceProvider.waiting)
        val subscription = authorizationInteractor.resetPassword(smsCode, password, session, phoneNumber)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(object : rx.functions.Action1<LoginResponse> {
                    override fun call(loginResponse: LoginResponse) {
                        val sberParams :Map<String, String> ?
                                = sberAuthModel.params

                        // With parameters present, an inspection is created from them on the
                        // background scheduler and the main screen opens with its id; without them
                        // the flow only restarts the main screen.
                        if ("partner" == "partner" && sberParams != null) {
                            val inspectionSubscription = newInspectionInteractor.newInspectionFromParameters(sberParams)
                                    .subscribeOn(presenterConfiguration.backgroundThread)
                                    .observeOn(presenterConfiguration.mainThread)
                                    .subscribe(object : rx.functions.Action1<Long> {
                                        override fun call(id: Long) {
                                            // The parameters are cleared only after the inspection
                                            // is created, so a failed attempt keeps them, and the
                                            // failure is stored on the same model before the error
                                            // screen opens.
                                            sberAuthModel.params = null
                                            router.openMain(id)
                                        }
                                    }, object : rx.functions.Action1<Throwable> {
                                        override fun call(e: Throwable) {
                                            e.printStackTrace()
                                            view.hideProgress()
                                            sberAuthModel.error = e
                                            router.showErrorScreen()
                                        }
                                    })
                            addSubscription(inspectionSubscription)
                        } else {
                            view.hideProgress()
                            router.restartMain()
                        }
                    }
                }, object : rx.functions.Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        view.hideProgress()
                        if (throwable is ResponseException) {
                            // Assumes the exception's response is a LoginResponse.
                            val loginResponse = throwable.response as LoginResponse
                            if (loginResponse.reasons != null) {
                                for (reason in loginResponse.reasons!!) {
                                    if (reason.fieldName == ErrorResponse.codeKey) {
                                        view.showSmsCodeError(reason.reasonText)
                                    } else
                                        if (reason.fieldName == ErrorResponse.passwordKey) {
                                            view.showPasswordError(reason.reasonText)
                                        }
                                }
                            }
                            // The general reason is shown when no code or password reason was
                            // shown.
                            if (loginResponse.reasons?.none { it.fieldName == ErrorResponse.codeKey || it.fieldName == ErrorResponse.passwordKey } != false && loginResponse.reason != null) {
                                view.showErrorText(loginResponse.reason!!)
                            }
                        } else {
                            // Any other throwable gets the generic localized error text.
                            view.showErrorText(resourceProvider.error)
                        }
                    }

                })
        addSubscription(subscription)
    }

    fun setSession(session: String ?) {
        if (session != null) {
            this.session = session
        }
    }

    fun checkPermission() {
        val subscription = permissionInteractor
                .emptyPermission()
                .observeOn(presenterConfiguration.mainThread)
                .flatMap(object : rx.functions.Func1<Boolean?, rx.Observable<Boolean>> {
                    override fun call(aBoolean: Boolean?): rx.Observable<Boolean> {
                        val boolApiCall = permissionInteractor.emptyPermission()
                        return boolApiCall
                    }
                })
                .observeOn(presenterConfiguration.mainThread)
                .doOnError(object : rx.functions.Action1<Throwable?> {
                    override fun call(throwable: Throwable?) {
                        view.showPermissionError()
                    }
                })
                .subscribe(IgnoreBooleanAction,
                        IgnoreErrorAction)
        addSubscription(subscription)
    }

    /**
     * No-op error callback; the error has already been shown to the view by doOnError.
     */
    internal object IgnoreErrorAction : rx.functions.Action1<Throwable> {
        override fun call(throwable: Throwable) {}
    }

    /**
     * No-op success callback; checkPermission does not use the emitted value.
     */
    internal object IgnoreBooleanAction : rx.functions.Action1<Boolean> {
        override fun call(aBoolean: Boolean?) {

        }
    }
}
