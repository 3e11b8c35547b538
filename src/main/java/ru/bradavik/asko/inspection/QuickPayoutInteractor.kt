/*
 * Drives the quick-payout steps against the network client: acknowledging an offer, loading the
 * agreed and refused results, opening an SMS session and verifying its code. Each request carries
 * the token from AppPreferences and is wrapped by RetryTransformer. The response's
 * QuickPayoutModel is then passed to InspectionInteractor.applyQuickPayout together with the
 * offline repository, and that call's result is what subscribers receive.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.model.QuickPayoutModel
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.QuickPayoutResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.preferences.AppPreferences

class QuickPayoutInteractor constructor(private val networkClient: ApiClientFactory, private val appState: AppPreferences, private val inspectionInteractor: InspectionInteractor, private val processOfflineInteractor: InspectionProcessNetworkRepository) : BaseDeviceStatus() {

    fun confirmPayout(id: Long, quickPayoutModel: QuickPayoutModel, refresh: Boolean): Observable<QuickPayoutModel> {
        // When autoShow is false, the model is returned as is and no request is made. Otherwise
        // status must be non-null, or this throws at call time rather than as an Rx error. After
        // success or the fallback, autoShow is cleared on the caller's own model before
        // applyQuickPayout, so a second call with the same model skips the request.
        return if (!quickPayoutModel.autoShow) Observable.just(quickPayoutModel) else RetryTransformer<ReasonsListResponse>().applyRetry(networkClient.quickPayoutAcknowledged(id, quickPayoutModel.status!!, appState.token)).onErrorResumeNext(FallbackResponseMapper).flatMap { quickPayoutModel.autoShow = false; inspectionInteractor.applyQuickPayout(id, refresh, quickPayoutModel, processOfflineInteractor) }
    }

    fun loadPayoutResult(id: Long, refresh: Boolean): Observable<QuickPayoutModel> {
        return RetryTransformer<QuickPayoutResponse>().applyRetry(networkClient.quickPayoutAgreed(id, appState.token)).map(QuickPayoutResultMapper).flatMap { inspectionInteractor.applyQuickPayout(id, refresh, it, processOfflineInteractor) }
    }

    /**
     * Unlike the other calls, this one returns only the session string and does not call
     * applyQuickPayout.
     */
    fun loadSession(id: Long): Observable<String> {
        return RetryTransformer<SessionDataResponse>().applyRetry(networkClient.quickPayoutSmsSession(id, appState.token)).map(SessionMapper)
    }

    fun loadPayoutStatus(id: Long, refresh: Boolean): Observable<QuickPayoutModel> {
        return RetryTransformer<QuickPayoutResponse>().applyRetry(networkClient.quickPayoutRefused(id, appState.token)).map(QuickPayoutStatusMapper).flatMap { inspectionInteractor.applyQuickPayout(id, refresh, it, processOfflineInteractor) }
    }

    fun submitPayoutCode(id: Long, refresh: Boolean, session: String, code: String): Observable<QuickPayoutModel> {
        return RetryTransformer<QuickPayoutResponse>().applyRetry(networkClient.quickPayoutSmsSessionVerify(id, session, code, appState.token)).map(QuickPayoutCodeMapper).flatMap { inspectionInteractor.applyQuickPayout(id, refresh, it, processOfflineInteractor) }
    }

    /**
     * This mapper and the two below it do the same thing: each takes quickPayoutModel from the
     * response unchanged.
     */
    private object QuickPayoutStatusMapper : Func1<QuickPayoutResponse, QuickPayoutModel> {
        override fun call(response: QuickPayoutResponse): QuickPayoutModel {
            return response.quickPayoutModel
        }
    }

    private object QuickPayoutResultMapper : Func1<QuickPayoutResponse, QuickPayoutModel> {
        override fun call(response: QuickPayoutResponse): QuickPayoutModel {
            return response.quickPayoutModel
        }
    }

    private object QuickPayoutCodeMapper : Func1<QuickPayoutResponse, QuickPayoutModel> {
        override fun call(response: QuickPayoutResponse): QuickPayoutModel {
            return response.quickPayoutModel
        }
    }

    private object SessionMapper : Func1<SessionDataResponse, String> {
        override fun call(response: SessionDataResponse): String {
            return response.sessionDataModel.session
        }
    }

    // A failed acknowledgement is treated as an empty response so the payout flow continues
    private object FallbackResponseMapper : Func1<Throwable, Observable<ReasonsListResponse>> {
        override fun call(throwable: Throwable): Observable<ReasonsListResponse> {
            return Observable.just(ReasonsListResponse())
        }
    }
}
