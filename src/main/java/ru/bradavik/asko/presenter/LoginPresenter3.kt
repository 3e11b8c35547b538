/*
 * Drives the login screen by prefilling the phone field, showing the privacy and terms links in
 * the current language, and turning a login attempt into navigation or error messages. onStart
 * runs the prefill and link setup, onResume syncs the language choice, and login validates the
 * phone before calling the auth presenter. A successful login either builds a new inspection from
 * parameters waiting in the shared auth model or opens the navigation fragment. Server field
 * errors go to the phone alert or the password snack, and other failures go to an error text. Rx
 * work is registered through addSubscription and observed on the main scheduler before any view
 * call.
 */
package ru.bradavik.asko.presenter

import android.app.Activity
import android.content.Intent
import ru.bradavik.asko.BrandAccess
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.data.network.model.ErrorResponse
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.domain.DefaultStrings
import ru.bradavik.asko.inspection.AuthPresenter
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.LanguageStore
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection.PhoneValidator
import ru.bradavik.asko.navigation.MainNavigator4
import ru.bradavik.asko.views.EditorView
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.k.TextUtils2
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class LoginPresenter3 @Inject constructor(
    private val authInteractor: AuthPresenter,
    private val validateInteractor: PhoneValidator,
    private val presenterConfiguration: AppSchedulers,
    private val permissionInteractor: PermissionsRequester,
    private val systemInteractor: DeviceStatus,
    private val languageInteractor: LanguageStore,
    private val stringResourceProvider: DefaultStrings,
    private val appState: AppPreferences,
    private val resourceProvider: LocalizedStrings,
    private val preferencesManager: PreferencesManager,
    private val newInspectionInteractor: InspectionRepository,
    private val sberAuthModel: SberAuthModel
) : BasePresenter<EditorView, MainNavigator4>() {

    /**
     * On a brand not allowed by BrandAccess only the preview is shown; otherwise the stored
     * language is resolved and passed to the info dialog.
     */
    private fun syncLanguage() {
        if (!BrandAccess.isAllowedBrand()) {
            view.showPreview()
        } else {
            // Runs only on the first start: the device locale's display name picks the language,
            // and any name other than "English" selects Russian. The flag is then cleared so later
            // starts keep the stored choice.
            if (appState.isFirstStartLanguage()) {
                when (Locale.getDefault().displayLanguage) {
                    "English" -> languageInteractor.selectEnglish()
                    "русский" -> languageInteractor.selectRussian()
                    else -> languageInteractor.selectRussian()
                }
                appState.setFirstStartLanguage(false)
            }
            view.showInfoDialog(appState.language)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result for MainNavigator4.requestCode with RESULT_OK recreates the activity; any
        // other code or result is ignored.
        if (requestCode == MainNavigator4.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                router.recreateActivity()
            }
        }
    }

    override fun onStart() {
        prefillPhone()
        val language = appState.language
        // The when has no else branch, so a stored language equal to neither constant shows no
        // link dialog. Both link targets embed resourceProvider.apiKey and the current language.
        when (language) {
            AppPreferences.defaultLanguage -> {
                view.showConfirmDialog(
                    "Правилами защиты персональных данных",
                    { router.openLink("https://inspection-portal.example/privacy/" + resourceProvider.apiKey + "/?lang=" + language) },
                    "Лицензионным соглашением",
                    { router.openLink("https://inspection-portal.example/terms/" + resourceProvider.apiKey + "/?lang=" + language) })
            }
            AppPreferences.fallbackLanguage ->
                view.showConfirmDialog(
                    "Privacy Statement",
                    { router.openLink("https://inspection-portal.example/privacy/" + resourceProvider.apiKey + "/?lang=" + language) },
                    "Terms of Use",
                    { router.openLink("https://inspection-portal.example/terms/" + resourceProvider.apiKey + "/?lang=" + language) })
        }
        // An accepted privacy flag hides the editor; otherwise the preview is hidden.
        if (appState.isPrivacyAccepted)
            view.hideEditor()
        else
            view.hidePreview()
    }

    override fun onResume() {
        super.onResume()
        syncLanguage()
        // The phone alert is cleared on every resume, first with an empty string and then with
        // null.
        view.showAlert("")
        view.showAlert(null)
    }

    fun reloadSavedPhone() {
        router.openChangeLanguage()
    }

    fun login(loginPhone: String, password: String, rememberMe: Boolean) {
        // Old alert and snack messages are cleared before a new attempt, so only this attempt's
        // errors remain.
        view.showAlert(null)
        view.showSnack(null)
        val currentDate = Date()
        // The current time is formatted by TextUtils2 and sent along with the credentials.
        val currentDateFormatted = TextUtils2.formatDate(currentDate)
        if (validateInteractor.isValidPhoneNumber(loginPhone)) {
            view.showLoading(resourceProvider.waiting)
            addSubscription(authInteractor.login(loginPhone, password, rememberMe, currentDateFormatted)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ _ ->
                    view.hideLoading()
                    view.hideLoading()
                    // Parameters left in the auth model mean an inspection must be created right
                    // after login instead of opening the navigation fragment.
                    val params = sberAuthModel.params
                    if (params != null && "sber" == "sber") {
                        view.showLoading(resourceProvider.waiting)
                        // The inspection is built on the background scheduler. On success the
                        // params are cleared so a later login does not reuse them, and main opens
                        // with the result. On failure the error is stored in the model for the
                        // error screen.
                        newInspectionInteractor.newInspectionFromParameters(params)
                            .subscribeOn(presenterConfiguration.backgroundThread)
                            .observeOn(presenterConfiguration.mainThread)
                            .subscribe({
                                sberAuthModel.params = null
                                router.openMain(it)
                            },{
                                it.printStackTrace()
                                view.hideLoading()
                                sberAuthModel.error = it
                                router.showErrorScreen()
                            })
                    } else {
                        router.showNavigationFragment()
                    }
                },
                    { throwable ->
                        view.hideLoading()
                        // Failure mapping, for example: reasons [phone: "X"] shows "X" as the
                        // phone alert. An empty reasons list shows resourceProvider.error. A null
                        // response shows errorMessage or the network text. Any
                        // non-ResponseException shows the network text.
                        if (throwable is ResponseException) {
                            val responseError = throwable
                            if (responseError.response != null) {
                                val loginResponse = responseError.response as LoginResponse
                                val reasons = loginResponse.reasons
                                if (reasons != null && reasons.size > 0) {
                                    for (reason in reasons) {
                                        when (reason.fieldName) {
                                            ErrorResponse.phoneKey -> view.showAlert(reason.reasonText)
                                            ErrorResponse.passwordKey -> view.showSnack(reason.reasonText)
                                        }
                                    }
                                    // This leaves only the error lambda, so the generic error text
                                    // is skipped whenever reasons exist, even if no reason matches
                                    // either key.
                                    return@subscribe
                                }
                                view.showErrorText(resourceProvider.error)
                            } else {
                                view.showErrorText(responseError.errorMessage ?: resourceProvider.errorNetworkConnection)
                            }
                        } else {
                            view.showErrorText(resourceProvider.errorNetworkConnection)
                        }
                    }))
        } else {
            view.showAlert(stringResourceProvider.incorrectPhoneNumber)
        }
    }

    /**
     * All three conditions must hold before the dialog is dismissed. For example, phone "123",
     * password "a" and rememberMe false calls showSaveButton.
     */
    fun updateLoginButtonState(loginPhone: String, password: String, rememberMe: Boolean) {
        if (loginPhone.isNotEmpty() && password.isNotEmpty() && rememberMe) {
            view.dismissDialog()
        } else {
            view.showSaveButton()
        }
    }

    /**
     * Only unchecking writes to preferences (false); checking writes nothing here.
     */
    fun onRememberChanged(rememberMe: Boolean) {
        if (!rememberMe) {
            preferencesManager.putBoolean(PreferenceKeys.rememberMeKey, false)
        }
    }

    fun openForgotPassword() {
        router.openSignUp()
    }

    /**
     * Asks for the phone-state permission. When it is granted, the device number is shown, or the
     * fixed prefix if the number is null or empty. When the request fails, requestPhoneError is
     * shown.
     */
    private fun loadSavedPhone() {
        addSubscription(permissionInteractor.requestPhoneStatePermission()
            .subscribeOn(presenterConfiguration.mainThread)
            .subscribe(
                {
                    val number = systemInteractor.phoneNumber
                    if (number.isNullOrEmpty()) {
                        view.showWarnText("+7")
                    } else {
                        view.showWarnText(number)
                    }
                },
                {
                    view.showErrorText(stringResourceProvider.requestPhoneError)
                }
            ))
    }

    fun openSupport() {
        router.openResetPassword()
    }

    /**
     * The prefix is shown first and then replaced by the last saved phone if one exists. Without a
     * saved phone, the device number is read directly when permission is already granted.
     * Otherwise a warning alert asks the user, and only its yes action calls loadSavedPhone.
     */
    fun prefillPhone() {
        view.showWarnText("+7")
        val phone = appState.lastPhone
        if (phone != null) {
            view.showWarnText(phone)
        } else if (permissionInteractor.isPhoneStateGranted()) {
            loadSavedPhone()
        } else {
            router.showAlert(resourceProvider.warning, resourceProvider.loginScreenWarningText,
                resourceProvider.yes, { loadSavedPhone() }, false, resourceProvider.no)
        }
    }

}
