/*
 * Wraps the authentication and profile endpoints of ApiClientFactory in Observables passed through
 * RetryTransformer.applyRetry, and writes session state to PreferencesManager as responses arrive.
 * Every call that yields a LoginResponse (login, password reset, registration confirmation, SMS
 * verification) goes through storeLoginData, which writes the token, the remember-me flag and the
 * user JSON and subscribes the user to a push topic. These writes happen in doOnNext, so nothing
 * is stored until a caller subscribes and a response is emitted.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import rx.Observable
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.UserModel
import ru.bradavik.asko.model.UserProfileModel
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.MeDataResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.k.TextUtils2

open class AuthPresenter(private val networkClient: ApiClientFactory,
                         private val preferencesManager: PreferencesManager,
                         private val presenterConfiguration: AppSchedulers,
                         private val pushInteractor: PushTopicManager,
                         private val phoneStateManager: DeviceInfoProvider,
                         private val appState: AppPreferences) : BaseDeviceStatus() {

    /**
     * Shared by all LoginResponse paths. Writing null to appData on each login resets that entry.
     * A null lastPhone keeps the phone stored earlier. A null user skips both the user JSON write
     * and the push subscription, so the previous userModelKey entry remains.
     */
    private fun storeLoginData(response: LoginResponse, rememberMe: Boolean, lastPhone: String?) {
        preferencesManager.putString(PreferenceKeys.tokenKey, response.token)
        preferencesManager.putBoolean(PreferenceKeys.rememberMeKey, rememberMe)
        preferencesManager.putString(PreferenceKeys.appData, null)

        lastPhone?.let {
            preferencesManager.putString(PreferenceKeys.lastPhoneKey, it)
        }

        response.user?.let {
            preferencesManager.putString(PreferenceKeys.userModelKey, Gson().toJson(it))

            // The topic name is the user id as text; for example, an id of 42 subscribes to topic
            // "42".
            pushInteractor.subscribeToTopic(it.id.toString())
        }
    }

    /**
     * The password is encoded by TextUtils2 before it is sent, and the current app language is
     * attached. Both doOnNext steps sit inside the stream passed to applyRetry. They run on the
     * background scheduler for each emitted response, so session data is stored before mainKey is
     * set to true.
     */
    open fun login(loginPhone: String, password: String, rememberMe: Boolean, offlineMoment: String): Observable<LoginResponse> {
        return RetryTransformer<LoginResponse>()
                .applyRetry(
                        networkClient.login(loginPhone,
                                TextUtils2.encodePassword(password),
                                offlineMoment,
                                appState.language)
                                .subscribeOn(presenterConfiguration.backgroundThread)
                                .doOnNext { response -> storeLoginData(response, rememberMe, loginPhone) }
                                .doOnNext {
                                    preferencesManager.putBoolean(PreferenceKeys.mainKey, true)
                                }
                )
    }

    /**
     * Sends the charge level, disk, memory and phone id from DeviceInfoProvider together with the
     * stored token. No subscribeOn is applied here, so the thread is left to RetryTransformer or
     * the caller.
     */
    open fun fetchUserData(): Observable<UserModel> {
        val deviceData = phoneStateManager.deviceInfo

        return RetryTransformer<MeDataResponse>()
                .applyRetry(
                        networkClient.me(deviceData.chargeLevel, deviceData.disk, deviceData.memory, deviceData.phoneId, appState.token)
                )
                .map { response -> response?.meDataModel!! }
                .doOnNext { meData ->
                    preferencesManager.apply {
                        putString(PreferenceKeys.supportModelKey, Gson().toJson(meData.supportModel))
                        putString(PreferenceKeys.userModelKey, Gson().toJson(meData.userModel))
                        putString(PreferenceKeys.termsButtonKey, Gson().toJson(meData.termsButton))
                        putString(PreferenceKeys.companyInfoButtonKey, Gson().toJson(meData.companyInfoButton))
                        putString(PreferenceKeys.userFeaturesKey, Gson().toJson(meData.features))
                        // The profile is stored as one JSON object that combines askProfile and
                        // profileData.
                        putString(PreferenceKeys.userProfileKey, Gson().toJson(UserProfileModel(meData.askProfile, meData.profileData)))
                    }
                }
                .map { meData -> meData.userModel!! }
    }

    /**
     * Sends the session and the agreement page URL through networkClient.requestSms; no
     * preferences are touched.
     */
    open fun acceptAgreement(session: String, agreementPageUrl: String): Observable<ReasonsListResponse> {
        return RetryTransformer<ReasonsListResponse>()
                .applyRetry(
                        networkClient.requestSms(session, agreementPageUrl)
                )
    }

    open fun requestSmsCode(phone: String): Observable<SessionDataResponse> {
        return RetryTransformer<SessionDataResponse>()
                .applyRetry(
                        networkClient.passwordReset(phone)
                )
    }

    /**
     * Unlike in login, storeLoginData runs outside the retry wrapper here, and remember-me is
     * forced to true.
     */
    open fun resetPassword(smsCode: String, newPassword: String, session: String, phoneNumber: String): Observable<LoginResponse> {
        return RetryTransformer<LoginResponse>()
                .applyRetry(networkClient.passwordResetVerify(smsCode,
                        TextUtils2.encodePassword(newPassword), session)
                        .subscribeOn(presenterConfiguration.backgroundThread)
                )
                .doOnNext { response -> storeLoginData(response, true, phoneNumber) }
    }

    /**
     * Performs the same writes as storeLoginData for a user and token already in hand. All five
     * keys are written and the push topic is subscribed unconditionally.
     */
    fun saveUserSession(userModel: UserModel, rememberMe: Boolean, loginPhone: String, token: String) {
        preferencesManager.putString(PreferenceKeys.tokenKey, token)
        preferencesManager.putBoolean(PreferenceKeys.rememberMeKey, rememberMe)
        preferencesManager.putString(PreferenceKeys.lastPhoneKey, loginPhone)
        preferencesManager.putString(PreferenceKeys.userModelKey, Gson().toJson(userModel))
        preferencesManager.putString(PreferenceKeys.appData, null)

        pushInteractor.subscribeToTopic(userModel.id.toString())
    }

    /**
     * The field list is sent as a JSON string. The response content is discarded and mapped to
     * true, so a failure shows up only as onError.
     */
    fun updateProfile(fields: List<FieldValueModel>): Observable<Boolean> {
        return RetryTransformer<ReasonsListResponse>()
                .applyRetry(
                        networkClient.postUserProfileForm(Gson().toJson(fields),
                                appState.token)
                )
                .map { true }
    }

    /**
     * signUp takes firstName before lastName, the reverse of this method's parameter order.
     */
    open fun register(phone: String, password: String, lastName: String, firstName: String, middleName: String): Observable<SessionDataResponse> {
        return RetryTransformer<SessionDataResponse>()
                .applyRetry(
                        networkClient.signUp(phone,
                                TextUtils2.encodePassword(password),
                                firstName,
                                lastName,
                                middleName,
                                appState.language)
                                .subscribeOn(presenterConfiguration.backgroundThread)
                )
    }

    /**
     * A successful confirmation stores the session with remember-me set to true and the given
     * phone.
     */
    open fun confirmRegistration(session: String, agreementPageUrl: String, smsCode: String, phone: String): Observable<LoginResponse> {
        return RetryTransformer<LoginResponse>()
                .applyRetry(
                        networkClient.signUpVerify(session, agreementPageUrl, smsCode)
                                .subscribeOn(presenterConfiguration.backgroundThread)
                )
                .doOnNext { response -> storeLoginData(response, true, phone) }
    }

    /**
     * Calls networkClient.signin with the phone and the offline moment and returns the
     * SessionDataResponse without storing anything.
     */
    open fun requestRegistrationCode(phone: String, offlineMoment: String): Observable<SessionDataResponse> {
        return RetryTransformer<SessionDataResponse>()
                .applyRetry(
                        networkClient.signin(phone, offlineMoment)
                                .subscribeOn(presenterConfiguration.backgroundThread)
                )
    }

    /**
     * A successful verification stores the session with remember-me set to true and the given
     * phone.
     */
    open fun verifySmsCode(session: String, smsCode: String, phone: String, offlineMoment: String = ""): Observable<LoginResponse> {
        return RetryTransformer<LoginResponse>()
                .applyRetry(
                        networkClient.signinVerify(session, smsCode, offlineMoment)
                                .subscribeOn(presenterConfiguration.backgroundThread)
                )
                .doOnNext { response -> storeLoginData(response, true, phone) }
    }
}
