/*
 * Runs the screen that introduces one inspection process before it starts. onStart fills the view
 * with the title, icon, timing, description and the help steps, and the navigation methods choose
 * the next screen. The caller must set the public fields, above all processModel, before onStart
 * or any other method runs, because each of these reads them. checkGpsAndProceed waits one second,
 * requests permissions, and then either starts the process or watches location settings and shows
 * dialogs. excludedStepNames and selectedFeatures are shared state: onStart may fill them in, and
 * the start calls pass them on.
 */
package ru.bradavik.asko.presenter

import android.app.Dialog
import ru.bradavik.asko.model.InspectionStageModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.InspectionFeatureInteractor
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.inspection2.ProcessStepDao
import ru.bradavik.asko.navigation.ProcessNavigator2
import ru.bradavik.asko.views.ProcessTutorialView
import rx.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class InspectionProcessPresenter(
        private val inspectionInteractor: InspectionInteractor,
        private val processOfflineInteractor: InspectionProcessNetworkRepository,
        private val permissionInteractor: PermissionsRequester,
        private var featuresInteractor: InspectionFeatureInteractor,
        private val systemInteractor: DeviceStatus,
        private val presenterConfiguration: AppSchedulers,
        private val resourceProvider: LocalizedStrings,
        inspectionRepository: InspectionRepository2,
        private val processStepRepository: ProcessStepDao) : BasePresenter<ProcessTutorialView, ProcessNavigator2>() {

    /**
     * The inspection this screen belongs to; it is passed to the router whenever a next screen
     * opens.
     */
    var inspectionId: Long = 0
    /**
     * Holds help hashes, not names; null means no choice has been made yet, which lets onStart
     * preselect helps.
     */
    var excludedStepNames: Array<String>? = null
    /**
     * Chooses between the cached-inspection path and the route screen in proceedInspection and
     * openProcess.
     */
    var offlineMode: Boolean = false
    var forceRefresh = false
    var extraInfo: ProcessDataModel? = null
    /**
     * Must be assigned before onStart or any navigation method, or Kotlin throws
     * UninitializedPropertyAccessException on first read.
     */
    lateinit var processModel: ProcessModel
    var skipConfirm = false;
    var selectedFeatures: List<String> = listOf()
    /**
     * Keeps the dialog that showDialog opened, so that a later call or a location change can
     * dismiss it.
     */
    private var progressDialog: Dialog? = null

    /**
     * Replaces any open dialog with one that matches the location state. With both the network and
     * GPS providers off, it asks the user to enable location. With only one of them off, it asks
     * for high-accuracy mode. With both on, the old dialog stays dismissed and no new one opens.
     */
    private fun showDialog() {
        dismissDialog()

        if (!systemInteractor.isNetworkProviderEnabled() && !systemInteractor.isGpsEnabled()) {
            progressDialog = router.showEnableLocationDialog(
                    title = resourceProvider.warning,
                    message = resourceProvider.processTutorialNeedOnGps,
                    positiveButtonText = resourceProvider.processTutorialSetupGps,
                    negativeButtonText = resourceProvider.cancel,
                    enableCallback = {
                        router.openLocationSettings()
                    })
        } else if (!systemInteractor.isNetworkProviderEnabled() || !systemInteractor.isGpsEnabled()) {
            progressDialog = router.showLocationSettingsDialog(
                    title = resourceProvider.warning,
                    message = resourceProvider.processTutorialNeedHighAccuracyGpsMode,
                    positiveButtonText = resourceProvider.processTutorialSetupGps,
                    negativeButtonText = resourceProvider.cancel,
                    enableCallback = {
                        router.openLocationSettings()
                    })
        }
    }

    /**
     * Processes that depend on GPS need the full permission set, while others need only media
     * capture; a failure here is treated as missing permissions in checkGpsAndProceed.
     */
    private fun checkPermission(needGps: Boolean): Observable<Boolean> {
        return if (needGps)
            permissionInteractor.requestAllPermissions()
        else
            permissionInteractor.requestCaptureMedia()
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private fun dismissDialog() {
        progressDialog?.dismiss()
    }

    /**
     * When offline, it loads the inspection from cache, builds its stages with the allowed
     * features, keeps only stages of type 1 and asks for the stage after the current process type.
     * When online, it goes straight to the route screen for this process.
     */
    fun proceedInspection() {
        if (offlineMode) {
            val disposable = inspectionInteractor.fetchInspectionFromCache(inspectionId, forceRefresh, processOfflineInteractor)
                    .flatMap {
                        featuresInteractor.getAllowFeatures(it)
                                .map { allowedFeatures ->
                                    val stageCollection = inspectionInteractor.buildInspectionStages(it, allowedFeatures)
                                    var actualStages = ArrayList<InspectionStageModel>()
                                    stageCollection.forEach {
                                        if (it.type == 1) {
                                            actualStages.add(it)
                                        }
                                    }
                                    // The stage index is used as a position among the values of
                                    // the processes map; a null stage gives a null result, which
                                    // the subscriber reads as nothing left to do.
                                    val nextStage = inspectionInteractor.getNextInspectionStage(actualStages, processModel.processType)
                                    if (nextStage == null) null else it.processes.values.toList()[nextStage.index]
                                }
                    }
                    .subscribe({
                        // Null sends the user back to the inspection detail. A multi process opens
                        // the process screen with the map, and a single one opens the tutorial for
                        // that process.
                        if (it == null) {
                            router.openInspectionDetail(inspectionId, forceRefresh)
                        } else {
                            if (it.isMulti) {
                                router.openProcess(inspectionId = inspectionId, processType = it.processType, showMap = true, isOffline = offlineMode, forceRefresh = forceRefresh)
                            } else {
                                router.openProcessTutorial(inspectionId = inspectionId, processModel = it, isOffline = offlineMode, forceRefresh = forceRefresh)
                            }
                        }
                    }, {
                        // As with no next stage, the inspection detail opens.
                        it.printStackTrace()
                        router.openInspectionDetail(inspectionId, forceRefresh)
                    })

            addSubscription(disposable)
        } else {
            router.openProcessRoute(inspectionId = inspectionId, processType = processModel.processType, showMap = true, isOffline = false, forceRefresh = forceRefresh)
        }
    }

    /**
     * Unlike proceedInspection, offline mode here goes straight back to the inspection detail
     * without looking up a next stage.
     */
    fun openProcess() {
        if (offlineMode) {
            router.openInspectionDetail(inspectionId, forceRefresh)
        } else {
            router.openProcessRoute(inspectionId = inspectionId, processType = processModel.processType, showMap = true, isOffline = false, forceRefresh = forceRefresh)
        }
    }

    /**
     * Shows progress and waits one second on the background scheduler, then requests permissions
     * on the main thread; a permission failure hides progress and shows a toast.
     */
    fun checkGpsAndProceed() {
        view.showProgress()

        val disposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .flatMap {
                    // A gpsDemand of "none" needs only media capture; any other value, including
                    // "strong", asks for all permissions.
                    checkPermission(processModel.gpsDemand != "none")
                }
                .subscribe({
                    // The process goes ahead only when both providers are on or when it needs no
                    // GPS at all.
                    if ((systemInteractor.isNetworkProviderEnabled() && systemInteractor.isGpsEnabled()) || processModel.gpsDemand == "none") {
                        view.hideProgress()
                        // A "strong" demand starts the GPS process, passing the extra true
                        // argument only when the allowed features contain gpsLowDemand. Any other
                        // demand opens inspection fixing, so a demand of "none" with GPS off still
                        // reaches openInspectionFixing.
                        if (processModel.gpsDemand == "strong") {
                            val featuresDisposable = featuresInteractor.getAllowedFeatures(inspectionId, true)
                                    .subscribeOn(presenterConfiguration.backgroundThread)
                                    .observeOn(presenterConfiguration.mainThread)
                                    .subscribe({
                                        if (it.contains(ProcessAction.gpsLowDemand.toString())) {
                                            router.startProcessGps(inspectionId, excludedStepNames, offlineMode, forceRefresh, extraInfo, processModel, selectedFeatures, skipConfirm, true)
                                        } else {
                                            router.startProcessGps(inspectionId, excludedStepNames, offlineMode, forceRefresh, extraInfo, processModel, selectedFeatures, skipConfirm)
                                        }
                                    }, {
                                        it.printStackTrace()
                                        // Without the allowed features, the process starts with the regular strong GPS demand.
                                        router.startProcessGps(inspectionId, excludedStepNames, offlineMode, forceRefresh, extraInfo, processModel, selectedFeatures, skipConfirm)
                                    })
                            addSubscription(featuresDisposable)
                        } else {
                            router.openInspectionFixing(inspectionId, excludedStepNames, offlineMode, forceRefresh, extraInfo, processModel, selectedFeatures, skipConfirm, null)
                        }
                    } else {
                        // Otherwise location state is watched. Each emission hides progress, then
                        // dismisses the dialog when location is on or shows the matching dialog
                        // when it is off. This subscription only updates dialogs and never
                        // navigates.
                        val disposableLocation = systemInteractor.observeLocationEnabled()
                                .subscribe({
                                    view.hideProgress()
                                    if (it) {
                                        dismissDialog()
                                    } else
                                        showDialog()
                                }, {
                                    it.printStackTrace()
                                })
                        addSubscription(disposableLocation)
                    }
                }, {
                    view.hideProgress()
                    view.showToast(resourceProvider.processTutorialProvideNotAllPermissions)
                })

        addSubscription(disposable)
    }

    /**
     * Fills in the header and the info block, then loads the process steps to decide which helps
     * to list.
     */
    override fun onStart() {
        view.showTitle(resourceProvider.processTutorialScreenTitle)
        view.showProcessType(processModel.icon, processModel.name)

        // A positive oldProcessId counts as an old process; a missing extraInfo or id counts as
        // zero.
        val isOldOk = (extraInfo?.oldProcessId ?: 0) > 0
        // Seconds are rounded up to whole minutes: 125 s gives 2 + 1 = 3, 120 s gives exactly 2,
        // and zero or negative gives 0.
        val minDuration = if (processModel.durationMaxSecs > 0) (if (processModel.durationMaxSecs % 60 > 0) processModel.durationMaxSecs / 60 + 1 else processModel.durationMaxSecs / 60) else 0
        val avgDuration = if (processModel.durationAvgSecs > 0) (if (processModel.durationAvgSecs % 60 > 0) processModel.durationAvgSecs / 60 + 1 else processModel.durationAvgSecs / 60) else 0

        // The info block appears if any one of its four parts has something to show.
        if (isOldOk || minDuration > 0 || avgDuration > 0 || processModel.description.isNotEmpty()) {
            view.showProcessInfo(isOldOk, minDuration, avgDuration, processModel.description)
        } else {
            view.hideProcessInformation()
        }

        val disposable = processStepRepository.getVisibleStepsForProcess(processModel.processType)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ schemeInstruction ->
                    val helps = if (excludedStepNames == null && selectedFeatures.isEmpty()) {
                        // Nothing chosen yet: preselect helps whose scheme step is known to be not hidden
                        val excludes = processModel.helps.filter { help ->
                            val isHidden = schemeInstruction.firstOrNull { it.instructionHash == help.hash }?.isHidden
                            isHidden == false
                        }
                        selectedFeatures = excludes.mapNotNull { it.hash }
                        excludedStepNames = selectedFeatures.toTypedArray()
                        excludes
                    } else {
                        // With a prior choice, a help is shown if its hash appears in either list.
                        processModel.helps.filter {
                            val isSelected = excludedStepNames?.contains(it.hash) == true || selectedFeatures.contains(it.hash)
                            isSelected
                        }
                    }

                    view.showHelps(helps)
                }, {
                    it.printStackTrace()
                })
        addSubscription(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates are stopped after the base presenter's own cleanup.
        systemInteractor.stopLocationUpdates()
    }
}
