package ru.bradavik.asko.presentation.di

import android.util.Log
import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.inspection2.InspectionRepository
import ru.bradavik.asko.inspection2.NetworkQueryRepository
import ru.bradavik.asko.preferences.AppPreferences

class InspectionDataSender(
        appState: AppPreferences,
        systemInteractor: DeviceStatus,
        inspectionNetworkQueryRepository: InspectionRepository,
        inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        settingsNetworkQueryRepository: NetworkQueryRepository,
        presenterConfiguration: AppSchedulers,
        private val logInteractor: LogPresenter
) {

    private val inspectionRepository = inspectionNetworkQueryRepository
    private val inspectionProcessRepository = inspectionProcessNetworkQueryRepository
    private val settingsRepository = settingsNetworkQueryRepository


    /**
     * The flag is checked once per emitted list and again per query. Any error, including
     * ApiException from executeFiltered, is logged and replaced by a final true, so
     * subscribers never see an error.
     */
    fun sendInspectionProcessData(sendingIsAllow: () -> Boolean):Observable<Boolean> =
            inspectionProcessRepository.getUnsentProcessMetasFromRealm()
                    .filter { sendingIsAllow.invoke() }
                            .map {
                                executeFiltered(it, sendingIsAllow)
                                true
                            }
                            .onErrorReturn {
                                logInteractor.logEvent("senInspectionSensorData",
                                        mapOf(
                                                "stackTrace" to Log.getStackTraceString(it),
                                                "exception.message" to (it.message ?: "no message")
                                        )
                                )
                                true
                            }

    /**
     * Same flag checks and error handling as sendInspectionProcessData.
     */
    fun sendSettingsData(sendingIsAllow: () -> Boolean): Observable<Boolean> {
        return settingsRepository.getUnsentQueries()
                .filter { sendingIsAllow.invoke() }
                .map {
                    executeFiltered(it, sendingIsAllow)
                    true
                }.onErrorReturn {
                    logInteractor.logEvent("sendSettingsData",
                            mapOf(
                                    "stackTrace" to Log.getStackTraceString(it),
                                    "exception.message" to (it.message ?: "no message")
                            )
                    )
                    true
                }
    }

    // Runs the queries while sending is allowed; only authorization failures are propagated.
    private fun executeFiltered(list: List<StepQuery>, sendingIsAllow: () -> Boolean) {
        try {
            // list.filter is eager, so the flag is read for every query before any of them runs.
            // Changing it mid-loop does not stop the remaining queries.
            list.filter { sendingIsAllow.invoke() }.forEach {
                try {
                    it.execute()
                            .toBlocking().first()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Only a failure whose cause is ApiException is rethrown. Any other
                    // failure is printed and the next query still runs.
                    e.cause?.takeIf { it is ApiException }?.also {
                        throw(it as ApiException)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            if (e is ApiException) {
                throw e
            }
        }
    }

    /**
     * concat subscribes to the sources in order, so the inspections go before their processes
     * and the processes before their metas; last() waits for all three. If none emits (sending
     * not allowed), last() fails with NoSuchElementException. There is no onErrorReturn here, so
     * that error and ApiException reach the subscriber.
     */
    fun sendInspectionData(sendingIsAllow: () -> Boolean): Observable<Boolean> {
        return Observable.concat(
                inspectionRepository.getPendingNetworkQueries(inspectionProcessRepository)
                        .filter { sendingIsAllow.invoke() }
                        .map {
                            executeFiltered(it, sendingIsAllow)
                            true
                        },
                inspectionProcessRepository.getUnsentProcessQueries()
                        .filter { sendingIsAllow.invoke() }
                        .map {
                            executeFiltered(it, sendingIsAllow)
                            true
                        },
                inspectionProcessRepository.getUnsentProcessMetas()
                        .filter { sendingIsAllow.invoke() }
                        .map {
                            executeFiltered(it, sendingIsAllow)
                            true
                        }
        ).last().map(TrueMapper)
    }

    /**
     * Ignores its input, including null.
     */
    private object TrueMapper: Func1<Boolean, Boolean> {
        override fun call(p1: Boolean?) = true
    }
}
