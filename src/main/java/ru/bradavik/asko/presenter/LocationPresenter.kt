/*
 * Requests a single location fix when the screen starts or is refreshed. It hands the fix,
 * together with the sensor and permission state held in public fields, to the fixing-process
 * screen. The request keeps the first emission within processModel's gpsDemandTimeoutMsec, and an
 * invalid location shows gpsDemandError. A timeout or failure goes on with a null location when
 * locationError is set, and otherwise shows the same error.
 */
package ru.bradavik.asko.presenter

import java.util.concurrent.TimeUnit
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.SensorMonitor
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.navigation.FixingNavigator
import ru.bradavik.asko.views.ProcessGPSView

class LocationPresenter(
    private var sensorsInteractor: SensorMonitor,
    private val presenterConfiguration: AppSchedulers,
    private val resourceProvider: LocalizedStrings
) :
    BasePresenter<ProcessGPSView, FixingNavigator>() {
    /**
     * Must be assigned before onStart; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var processModel: ProcessModel
    var permissions: Array<String>? = null
    var gpsEnabled = false
    var networkEnabled = false
    var locationEnabled = false
    var lastUpdateTime: Long = 0
    var lastLocation: ProcessDataModel? = null
    var locationError = false
    var sensorNames: List<String> = listOf()

    private fun requestLocation() {
        view.showTitle(resourceProvider.processGpsScreenTitle)
        view.showProgress()
        val s = sensorsInteractor
            .getLocation()
            .timeout(
                processModel.gpsDemandTimeoutMsec.toLong(),
                TimeUnit.MILLISECONDS
            )
            .take(1)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                // Only a location that TextUtils2 accepts is forwarded; the screen stays put
                // otherwise.
                if (TextUtils2.isValidLocation(it)) {
                    router.openFixingProcess(
                        lastUpdateTime,
                        permissions,
                        gpsEnabled,
                        networkEnabled,
                        lastLocation, processModel, sensorNames,
                        locationEnabled, it
                    )
                } else {
                    view.showError(
                        processModel.gpsDemandError
                    )
                }
            }) {
                // A timeout error also lands here. locationError decides whether to proceed
                // without a location or stay with an error.
                it.printStackTrace()
                if (locationError) {
                    router.openFixingProcess(
                        lastUpdateTime,
                        permissions,
                        gpsEnabled,
                        networkEnabled,
                        lastLocation, processModel, sensorNames,
                        locationEnabled, null
                    )
                } else {
                    view.showError(
                        processModel.gpsDemandError
                    )
                }


            }
        addSubscription(s)
    }

    override fun onStart() {
        requestLocation()
    }

    /**
     * Each refresh adds a new request subscription.
     */
    fun refresh() {
        requestLocation()
    }
}
