/*
 * Sends the language through NetworkQueryRepository.saveLanguage instead of the network client
 * that SettingsInteractor uses. Every other settings method is inherited unchanged.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.inspection2.NetworkQueryRepository
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferencesManager
import rx.Observable
import rx.functions.Func1

/**
 * Repository based implementation of SettingsInteractor
 *
 */
class RepositorySettingsInteractor(private val settingsNetworkQueryRepository: NetworkQueryRepository,
                                   preferencesManager: PreferencesManager,
                                   networkClient: ApiClientFactory,
                                   appState: AppPreferences,
                                   languageInteractor: LanguageStore):
        SettingsInteractor(preferencesManager, networkClient, appState, languageInteractor) {


    /**
     * offlineMoment is ignored here. Each PutResult emitted by saveLanguage becomes true,
     * repository errors pass through, and no RetryTransformer wraps this call.
     */
    override fun sendLanguageRequest(language: String, offlineMoment: String): Observable<Boolean> {
        return settingsNetworkQueryRepository
                .saveLanguage(language)
                .map(TrueMapper)
    }

    /**
     * A separate mapper is needed because the repository emits StorIO's PutResult, not
     * ReasonsListResponse. Any value, null included, maps to true.
     */
    private object TrueMapper: Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> {
        override fun call(t: com.pushtorefresh.storio.sqlite.operations.put.PutResult?) = true
    }
}
