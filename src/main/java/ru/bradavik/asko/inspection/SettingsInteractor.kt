package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.model.LanguageModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import rx.Observable
import rx.functions.Func1

open class SettingsInteractor (private val preferencesManager: PreferencesManager,
                               private val networkClient: ApiClientFactory,
                               private val appState: AppPreferences,
                               private val languageInteractor: LanguageStore): BaseDeviceStatus() {


    /**
     * Always emits true on success, because the response body is ignored. A failed request reaches
     * subscribers as an error, never as false. Retries come from RetryTransformer.applyRetry, before
     * mapping.
     */
    open fun sendLanguageRequest(language: String, offlineMoment: String): Observable<Boolean> {
        val request = LanguageModel(language)
        return RetryTransformer<ReasonsListResponse>()
                .applyRetry(networkClient.postLanguage(request, appState.token, offlineMoment))
                .map(TrueMapper)
    }

    /**
     * Writes connectionModeKey. setFourthOption writes the same key, so whichever is called last wins.
     */
    fun setFirstOption() {
        preferencesManager.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultConnectionMode)
    }

    fun setSecondOption() {
        preferencesManager.putLong(PreferenceKeys.shootingMaterialsKey, AppPreferences.defaultLastMode)
    }

    fun setLanguage(language: String) {
        languageInteractor.saveLanguage(language, true)
    }

    /**
     * Writes shootingMaterialsKey, the same key as setSecondOption.
     */
    fun setThirdOption() {
        preferencesManager.putLong(PreferenceKeys.shootingMaterialsKey, AppPreferences.defaultAltMode)
    }

    fun setFourthOption() {
        preferencesManager.putLong(PreferenceKeys.connectionModeKey, AppPreferences.defaultShootingMode)
    }


    /**
     * Maps any response to true, including null.
     */
    private object TrueMapper: Func1<ReasonsListResponse, Boolean> {
        override fun call(t: ReasonsListResponse?) = true
    }

}
