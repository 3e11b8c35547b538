/*
 * Fetches the agreement through the network client, retried by RetryTransformer, and emits only
 * the page URL taken from the response.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.PageUrlResponse

class AgreementInteractor(private val networkClient: ApiClientFactory) : BaseDeviceStatus() {

    fun loadPageUrl(): Observable<String> {
        return RetryTransformer<PageUrlResponse>()
                .applyRetry(networkClient.getAgreement())
                .map(PageUrlMapper)
    }
}
