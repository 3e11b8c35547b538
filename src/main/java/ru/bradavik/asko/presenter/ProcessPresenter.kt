/*
 * Loads the steps of a process, marks each step with the status of its media files and displays
 * them; from there the screen either restarts the inspection flow or opens the fixing or GPS flow
 * for the selected steps. The caller must set processId, processHash, processModel and the flags
 * before onStart, which picks the repository and file interactor from isAutoSync. loadInspection
 * chooses the next screen from isOffline and processModel.isMulti. In the offline single-process
 * case it resolves the next stage from the cached inspection and its allowed features.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.model.InstructionResultModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.StepResultModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.FileSendingPresenter
import ru.bradavik.asko.inspection.InspectionFeatureInteractor
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.LocalizedStrings

class ProcessPresenter(private val processOfflineInteractor: InspectionProcessNetworkRepository,
                       private val inspectionInteractor: InspectionInteractor,
                       private var featuresInteractor: InspectionFeatureInteractor,
                       private val offlineFactory: InteractorSelector,
                       private val presenterConfiguration: AppSchedulers,
                       private val resourceProvider: LocalizedStrings) : AbstractFormPresenter() {
    /**
     * Set by the caller before onStart; the same values are passed on to every screen this
     * presenter opens.
     */
    var processId: Long = 0
    var isOffline: Boolean = false
    var isAutoSync: Boolean = false
    var requestOptions: ProcessDataModel? = null
    var isSkipValidation = false
    /** The names the process files screen sets (isOffline, isAutoSync, isSkipValidation). */
    var offline: Boolean
        get() = isOffline
        /**
         * On the JVM the Kotlin setter of isOffline is already named setOffline, so this alias
         * setter gets another JVM name to avoid a signature clash; the same holds for the two
         * aliases below.
         */
        @JvmName("setOfflineAlias") set(value) { isOffline = value }
    var autoSync: Boolean
        get() = isAutoSync
        @JvmName("setAutoSyncAlias") set(value) { isAutoSync = value }
    var skipValidation: Boolean
        get() = isSkipValidation
        @JvmName("setSkipValidationAlias") set(value) { isSkipValidation = value }
    lateinit var processModel: ProcessModel
    lateinit var processHash: String
    /**
     * Assigned in onStart according to isAutoSync, so they can only be used after onStart.
     */
    private lateinit var processInteractor: InspectionRepository2
    private lateinit var unSentFileInteractor: FileSendingPresenter
    /**
     * Assigned only when loading the steps succeeds; onDateSelected before that throws.
     */
    private lateinit var items: List<StepResultModel>

    var steps: Array<String> = arrayOf()
        private set

    override fun onStart() {
        super.onStart()

        // With isAutoSync true and false the selector hands back different implementations, and
        // the next line does the same for the file interactor.
        processInteractor = offlineFactory.selectProcessInteractor(isAutoSync)
        unSentFileInteractor = offlineFactory.selectUnSentFileInteractor(isAutoSync)

        view.showProgress()
        val subscription = processInteractor.getInspectionSteps(processHash)
                .map { stepList ->
                    stepList.forEach { it.mediaFiles = it.fileHashes.mapNotNull { unSentFileInteractor.findFileStatus(processHash, it).toBlocking().first() } }
                    stepList
                }
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ it ->
                    items = it
                    // Steps are shown compactly only for a time-limited process, so
                    // durationMaxSecs 120 gives a compact list and 0 a regular one.
                    view.displayItems(it.map { InstructionResultModel(it.hash, it.text, "", false, it.mediaFiles) }, isCompact = processModel.durationMaxSecs > 0)
                }, {
                    it.printStackTrace()
                    view.showContent()
                    view.showErrorText(resourceProvider.errorLoadingData)
                }
                )
        addSubscription(subscription)
    }

    override fun onRefresh() {
        // Asks for confirmation first; only the continue button reloads, and the alert cannot be
        // cancelled by dismissing it.
        router.showAlert(resourceProvider.warning, resourceProvider.processResultFileSaveAsThis, resourceProvider.continueText,
                { loadInspection() }, false, resourceProvider.cancel)
    }

    override fun onSubmit() {
        loadInspection()
    }

    override fun onCancel() {
        loadInspection()
    }

    override fun onDateSelected(flow: Int, entry: Int) {
        // flow is an index into the loaded steps and entry is passed through as the gallery
        // position, so flow must be below items.size.
        val step = items[flow]
        router.openGallery(entry, step.mediaFiles)
    }

    override fun onFieldsChanged(steps: Set<String>) {
        // The array follows the set's iteration order and is passed both as an array and as a
        // list.
        this.steps = steps.toTypedArray()

        // Any value other than exactly "strong" opens fixing directly, for example "weak";
        // "strong" first asks for the allowed features.
        if (processModel.gpsDemand != "strong") {
            router.openFixing(processId, this.steps, isAutoSync, requestOptions, isOffline, processModel, isSkipValidation, this.steps.toList(), null)
        } else {
            val subscription = featuresInteractor.getAllowedFeatures(processId, true)
                    .subscribeOn(presenterConfiguration.backgroundThread)
                    .observeOn(presenterConfiguration.mainThread)
                    .subscribe({
                        // With the gpsLowDemand feature allowed, the GPS process starts with the
                        // extra true flag that marks the low demand.
                        if (it.contains(ProcessAction.gpsLowDemand.toString())) {
                            router.startGpsProcess(processId, this.steps, isAutoSync, requestOptions, isOffline, processModel, isSkipValidation, this.steps.toList(), true)
                        } else {
                            router.startGpsProcess(processId, this.steps, isAutoSync, requestOptions, isOffline, processModel, isSkipValidation, this.steps.toList())
                        }
                    }, {
                        it.printStackTrace()
                        // Without the allowed features, the process starts with the regular strong GPS demand.
                        router.startGpsProcess(processId, this.steps, isAutoSync, requestOptions, isOffline, processModel, isSkipValidation, this.steps.toList())
                    })
            addSubscription(subscription)
        }
    }

    private fun loadInspection() {
        // A multi process opens its process screen whether offline or online; a single offline
        // process first resolves its next stage.
        if (isOffline) {
            if (processModel.isMulti) {
                router.openProcessSingleTop(processId, isAutoSync, processModel.processType, true, true)
            } else {
                view.showProgress()
                // Fetches the cached inspection, builds its stages from the allowed features and
                // maps it to the process of the next stage, or to null if there is none.
                val subscription = inspectionInteractor
                        .fetchInspectionFromCache(processId, isAutoSync, processOfflineInteractor)
                        .flatMap { inspection ->
                            featuresInteractor.getAllowFeatures(inspection).map { actions ->
                                val list = inspectionInteractor.buildInspectionStages(inspection, actions)

                                // only stages of type 1 are candidates for the next stage
                                val nextStage = inspectionInteractor.getNextInspectionStage(
                                        list.filter { it.type == 1 }, processModel.processType)

                                // The stage index selects from the processes map's values in their
                                // iteration order, so stage index 2 takes the third process.
                                nextStage?.let { inspection.processes.values.toList()[it.index] }
                            }
                        }
                        .subscribeOn(presenterConfiguration.backgroundThread)
                        .observeOn(presenterConfiguration.mainThread)
                        .subscribe({
                            view.showContent()
                            // Without a next stage the inspection detail opens; otherwise a multi
                            // process opens the process screen and a single one opens the
                            // tutorial.
                            if (it == null) {
                                router.openInspectionDetail(processId, isAutoSync)
                            } else {
                                if (it.isMulti) {
                                    router.openProcessSingleTop(processId, isAutoSync, it.processType, true, isOffline)
                                } else {
                                    router.openTutorial(processId, isAutoSync, it, isOffline)
                                }
                            }
                        }, {
                            it.printStackTrace()
                            view.showContent()
                            view.showErrorText(resourceProvider.errorLoadingData)
                        })
                addSubscription(subscription)
            }
        } else {
            // Online, nothing is loaded here: a single process opens the inspection detail, and a
            // multi one opens the process screen as a new task.
            if (!processModel.isMulti) {
                router.openInspectionDetail(processId, isAutoSync)
            } else {
                router.openProcessNewTask(processId, isAutoSync, processModel.processType, true, isOffline)
            }
        }
    }

    /** The names the process files screen sets; the values are not used by this presenter. */
    @set:JvmName("assignDebugMode") var debugMode = false
    @set:JvmName("assignStepName") var stepName = ""

    fun setStepName(stepName: String) {

    }

    fun setDebugMode(debugMode: Boolean) {

    }
}
