package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.Loader
import ru.bradavik.asko.data.network.model.SimpleResponse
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
     * subscribers as an error, never as false. Retries come from Loader.applyRetry, before
     * mapping.
     */
    open fun sendLanguageRequest(language: String, offlineMoment: String): Observable<Boolean> {
        val request = LanguageModel(language)
        return Loader<SimpleResponse>()
                .applyRetry(networkClient.postLanguage(request, appState.token, offlineMoment))
                .map(TrueMapper)
    }

    /**
     * Writes modeKey. setFourthOption writes the same key, so whichever is called last wins.
     */
    fun setFirstOption() {
        preferencesManager.putLong2(PreferenceKeys.modeKey, AppPreferences.DEFAULT_CONNECTION_MODE)
    }

    fun setSecondOption() {
        preferencesManager.putLong2(PreferenceKeys.secondaryModeKey, AppPreferences.DEFAULT_LAST_MODE)
    }

    fun setLanguage(language: String) {
        languageInteractor.saveLanguage(language, true)
    }

    /**
     * Writes secondaryModeKey, the same key as setSecondOption.
     */
    fun setThirdOption() {
        preferencesManager.putLong2(PreferenceKeys.secondaryModeKey, AppPreferences.DEFAULT_ALT_MODE)
    }

    fun setFourthOption() {
        preferencesManager.putLong2(PreferenceKeys.modeKey, AppPreferences.DEFAULT_SHOOTING_MODE)
    }


    /**
     * Maps any response to true, including null.
     */
    private object TrueMapper: Func1<SimpleResponse, Boolean> {
        override fun call(t: SimpleResponse?) = true
    }

}
