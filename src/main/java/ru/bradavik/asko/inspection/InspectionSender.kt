/*
 * Posts a phone number and full name for an inspection to the shareInspection endpoint, with the
 * stored token and an offline moment, through RetryTransformer.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.ReasonsResponse
import ru.bradavik.asko.model.ShareInspectionPostModel
import ru.bradavik.asko.preferences.AppPreferences
import rx.Observable

class InspectionSender(private val networkClient: ApiClientFactory, private val appState: AppPreferences) : BaseDeviceStatus() {

    /**
     * No subscribeOn or observeOn is applied here, so the caller chooses the threads.
     */
    fun sendInspection(id: Long, phoneNumber: String, lastName: String, firstName: String, middleName: String, offlineMoment: String): Observable<ReasonsResponse> {
        return RetryTransformer<ReasonsResponse>()
                .applyRetry(networkClient.shareInspection(id,
                        ShareInspectionPostModel(phoneNumber, lastName, firstName, middleName),
                        appState.token,
                        offlineMoment
                ))
    }
}
