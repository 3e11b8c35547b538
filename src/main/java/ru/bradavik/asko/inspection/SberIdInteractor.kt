/*
 * The three fetch methods have no side effects and only unwrap their responses through mapper
 * objects. loginWithCode is the one that changes state: after verification it writes the token,
 * user and phone to preferencesManager and subscribes to a push topic, all before the result is
 * mapped to LoginResponse. Each request takes a session string that the caller supplies.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.data.network.model.SessionResponse
import ru.bradavik.asko.model.SberIdPersonDataModel
import ru.bradavik.asko.model.SberIdSessionDataModel
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.model.UserModel
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager

/**
 * Wraps the SberId session, person-data, phone and login requests, each retried through RetryTransformer,
 * and stores the session taken from the login response.
 */
class SberIdInteractor(
        private val networkClient: ApiClientFactory,
        private val preferencesManager: PreferencesManager,
        private val pushInteractor: PushTopicManager
) : BaseDeviceStatus() {

    /**
     * appData is set to null before the new token is written, so any value stored there earlier
     * does not remain beside the new session.
     */
    private fun saveSessionData(userModel: UserModel, session: String, rememberMe: Boolean, phoneNumber: String?) {
        val gson = Gson()
        preferencesManager.putString(PreferenceKeys.appData, null)
        preferencesManager.putString(PreferenceKeys.tokenKey, session)
        // loginWithCode always passes true here.
        preferencesManager.putBoolean(PreferenceKeys.rememberMeKey, rememberMe)
        // A null phone leaves any previously stored lastPhoneKey value in place.
        if (phoneNumber != null)
            preferencesManager.putString(PreferenceKeys.lastPhoneKey, phoneNumber)
        val userModelJson = gson.toJson(userModel)
        preferencesManager.putString(PreferenceKeys.userModelKey, userModelJson)

        // The topic name is the user id as text; for example, id 42 subscribes to topic "42".
        pushInteractor.subscribeToTopic(userModel.id.toString())
    }


    fun fetchSberIdPersonData(
            session: String,
            codeVerifier: String,
            authCode: String
    ): rx.Observable<SberIdPersonDataModel> {
        val apiCall = RetryTransformer<SberIdPersonDataResponse>().applyRetry(networkClient.personData(
                session,
                codeVerifier,
                authCode
        )).map(PersonDataMapper)
        return apiCall
    }

    fun fetchSberIdSessionData(): rx.Observable<SberIdSessionDataModel> {
        val requestApiCall = RetryTransformer<SessionResponse>()
                .applyRetry(networkClient.requestSessionParams())
                .map(SessionDataMapper)
        return requestApiCall
    }

    fun fetchSessionForPhone(phoneNumber: String, session: String): rx.Observable<SessionDataModel> {
        val apiCall = RetryTransformer<SessionDataResponse>()
                .applyRetry(networkClient.setUserPhone(phoneNumber, session))
                .map(SessionModelMapper)
        return apiCall
    }

    fun loginWithCode(session: String, code: String, phoneNumber: String):
            rx.Observable<LoginResponse> {
        val loginResponseCall = RetryTransformer<SberIdPersonDataResponse>()
                .applyRetry(networkClient.verifySberIdPhone(session,code))
                .map(LoginResponseLogger)
                .doOnNext(object : rx.functions.Action1<SberIdPersonDataResponse> {
                    // Runs for each response after retries. A null userModel or token throws
                    // NullPointerException before saveSessionData, which fails the stream with
                    // nothing saved.
                    override fun call(response: SberIdPersonDataResponse) {
                        val user = response.sberIdPerDataModel.userModel!!
                        val token = response.sberIdPerDataModel.token!!
                        saveSessionData(user, token, true, phoneNumber)
                    }
                }).map(LoginResponseMapper)
        return loginResponseCall
    }
}
