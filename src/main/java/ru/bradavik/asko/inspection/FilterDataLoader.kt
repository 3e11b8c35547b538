/*
 * Requests the filter set from the network client with the stored token, subscribing on the
 * background scheduler. It passes that request through RetryTransformer's retry step and then
 * unwraps the FilterModel carried inside each FilterResponse.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.FilterResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.model.FilterModel
import ru.bradavik.asko.preferences.AppPreferences

open class FilterDataLoader(
    private val networkClient: ApiClientFactory,
    private val presenterConfiguration: AppSchedulers,
    private val appState: AppPreferences
) : BaseDeviceStatus() {
    open fun loadFilters(): Observable<FilterModel> {
        val retry = RetryTransformer<FilterResponse>()
        val def = networkClient.filter(appState.token)
            .subscribeOn(presenterConfiguration.backgroundThread)
        return retry.applyRetry(def).map(FilterExtractor)
    }

    /**
     * A stateless mapper kept as a single object, so every call to loadFilters reuses the same
     * instance.
     */
    private object FilterExtractor : Func1<FilterResponse, FilterModel> {
        override fun call(response: FilterResponse): FilterModel {
            return response.filter
        }
    }
}
