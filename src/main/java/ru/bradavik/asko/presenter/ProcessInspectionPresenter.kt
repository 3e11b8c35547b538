/*
 * Drives the screen for one process type of an inspection. It loads the inspection from cache
 * together with its allowed features, then shows the header, one card per recorded result of that
 * type, and the completion switcher. processType must be assigned, and the id and flags set,
 * before onResume or reload start a load. The model and features set by that load feed the later
 * actions: opening the form or tutorial, opening a result, submitting completion and moving to the
 * next stage. processResults keeps the built cards by process hash so that a result's entered
 * values can be read back.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionFeatureInteractor
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.navigation.ProcessFlowNavigator
import ru.bradavik.asko.views.CompleteSwitcherView
import ru.bradavik.asko.ui.fields.FormView
import rx.Observable

class ProcessInspectionPresenter(
    private val inspectionRepository: ru.bradavik.asko.inspection2.InspectionRepository2,
    private val serviceRepository: ServiceRepository,
    private val imageLoader: ImageLoader,
    private val presenterConfiguration: AppSchedulers,
    private val processInteractor: InspectionRepository2,
    private val processOfflineInteractor: InspectionProcessNetworkRepository,
    private val inspectionInteractor: InspectionInteractor,
    private val resourceProvider: LocalizedStrings,
    private val featuresInteractor: InspectionFeatureInteractor
) : BasePresenter<CompleteSwitcherView, ProcessFlowNavigator>() {

    /**
     * Set only by a successful loadInspection. The action methods read it, so calling them before
     * the first load finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var inspectionDynamicModel: InspectionDynamicModel
    private var offline = false
    /**
     * Replaced by each successful load, so a value from setFeatures holds only until then.
     */
    private var features: List<String> = listOf()
    private var inspectionId: Long = 0
    /**
     * Chooses between showing progress and clearing cards in onStart, and gates openNextProcess.
     */
    private var initialLoad = true
    /**
     * Key into the loaded processes map. Every lookup uses !!, so a type missing from the
     * inspection throws a NullPointerException.
     */
    lateinit var processType: String
    /**
     * Cards keyed by processHash. Only results whose card was built are stored, and a later load
     * overwrites entries with the same hash.
     */
    private val processResults = mutableMapOf<String, FormView?>()
    /**
     * Returns the first-time tooltip when no results of this type exist yet, and the tooltip for
     * adding more otherwise.
     */
    private fun chooseActionLabel(
        list: List<ProcessResultModel>,
        processModel: ProcessModel
    ) = if (list.isEmpty()) {
        processModel.endedTooltipFirst
    } else {
        processModel.endedTooltipMore
    }


    fun isInitialLoad() = initialLoad

    fun isOffline() = offline

    private fun loadInspection() {
        view.showProgress()
        // Fetches the inspection and then its allowed features on the background scheduler,
        // pairing them in a ZipResult so the main-thread handler receives both at once.
        val subscription = inspectionInteractor
            .fetchInspectionFromCache(inspectionId, offline, processOfflineInteractor)
            .flatMap { model ->
                featuresInteractor
                    .getAllowFeatures(model)
                    .map { list ->
                        ZipResult(model, list)
                    }
            }
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ zipResult ->
                inspectionDynamicModel = zipResult.inspectionDynamicModel
                features = zipResult.features
                view.showContent()
                val processModel = inspectionDynamicModel.processes[processType]!!
                view.showTitle(processModel.name)
                view.showProcessHeader(processModel.name, processModel.addingDescription)

                // The results of this process type; this list drives the layouts, the cards and
                // the switcher below.
                val list = filterProcessesByType(inspectionDynamicModel)

                // Without createProcess, the apply layouts show if the process is completed or has
                // results, and adding is disabled otherwise. With createProcess, they show only
                // when results exist and the process is not yet completed.
                if (!features.contains(ProcessAction.createProcess.toString())) {
                    if (processModel.isCompletedByUser || list.isNotEmpty()) {
                        view.showApplyStepLayout()
                        view.showApplyDoneLayout()
                    } else {
                        view.disableAddProcessButton()
                    }
                } else if (list.isNotEmpty() && !processModel.isCompletedByUser) {
                    view.showApplyStepLayout()
                    view.showApplyDoneLayout()
                }
                // Old cards are cleared before the loop so that a reload does not add them twice.
                view.clearProcessResults()
                var hasActions: Boolean
                for (processResult in list) {
                    val formView = buildCardFor(processResult.formData)
                    // Reset for each result. A result that needs a retake or is required has
                    // pending actions, but lacking edit rights clears the flag, so the "complete
                    // step" hint only appears when the user can act on it.
                    hasActions = false
                    if (processResult.needRetake || processResult.isRequired) {
                        hasActions = true
                    }
                    val message: String
                    if (processInteractor.isEditAllowed(processResult, features)) {
                        message = resourceProvider.processViewOrChange
                    } else {
                        message = resourceProvider.processView
                        hasActions = false
                    }
                    val willCompleted = if (hasActions) {
                        resourceProvider.processNeedCompleteStepBeforeReview
                    } else {
                        ""
                    }
                    view.showProcessResult(
                        processResult,
                        processResult.name,
                        processResult.files.toMutableList(),
                        formView,
                        message,
                        willCompleted
                    )
                    if (formView != null) {
                        processResults[processResult.processHash] = formView
                    }
                }
                // Any one of createProcess, editProcessSteps or repeatSteps counts as edit rights
                // for the switcher.
                val editAllowed =
                    features.contains(ProcessAction.createProcess.toString()) || features.contains(
                        ProcessAction.editProcessSteps.toString()
                    ) || features.contains(ProcessAction.repeatSteps.toString())
                // A completed process with edit rights shows the switcher on. A completed process
                // without edit rights shows it only when there are no results, passing the extra
                // true flag. Otherwise the switcher is hidden; for example, a completed process
                // with two results and only view rights hides it.
                if (processModel.isCompletedByUser && editAllowed) {
                    val actionLabel = chooseActionLabel(list, processModel)
                    view.showCompleteSwitcher(actionLabel, processModel.isCompletedByUser)
                } else if (processModel.isCompletedByUser && !editAllowed) {
                    if (list.isEmpty()) {
                        view.showCompleteSwitcher(
                            processModel.endedTooltipFirst,
                            processModel.isCompletedByUser,
                            true
                        )
                    } else {
                        view.hideCompleteProcess()
                    }
                } else {
                    view.hideCompleteProcess()
                }
            }, { t ->
                t.printStackTrace()
                // Load errors are logged and shown as the generic loading error.
                view.showError(resourceProvider.error, resourceProvider.errorLoadingData)
            })
        addSubscription(subscription)
    }

    /**
     * Merges the fields of all groups into one group so that each result gets a single card, and
     * the merged group takes the id of the last group. For example, group A with 2 fields and
     * group B with 3 fields give one group with id B and 5 fields. An empty list returns null, so
     * no card is stored.
     */
    private fun buildCardFor(list: List<GroupModel>): FormView? {
        if (list.isNotEmpty()) {
            val arrayList = ArrayList<FieldModel>()
            var groupId = ""
            for (groupModel in list) {
                groupId = groupModel.id
                arrayList.addAll(groupModel.fields)
            }
            val elementModelList = listOf(
                GroupModel(
                    groupId,
                    "",
                    0,
                    "",
                    "",
                    true,
                    false,
                    arrayList
                )
            )
            // IgnoreStringAction is passed as the string callback, so any string handed to it is
            // dropped.
            return FormView.createLayout(
                elementModelList,
                true,
                imageLoader,
                IgnoreStringAction
            )
        }
        return null
    }

    /**
     * Returns 0 when the presenter is offline, 1 when it is online but the service needs an
     * offline inspection, and 2 when it is online and the service does not.
     */
    private fun computeMode(): Int {

        // Blocks the calling thread until the service repository emits. Any exception is logged
        // and treated as not needing offline, so an online presenter then gets mode 2.
        val isNeedOfflineInspection = try {
            serviceRepository
                .getService(inspectionDynamicModel.serviceModel.id)
                .toBlocking()
                .first()
                .offline
        } catch (error: Exception) {
            error.printStackTrace()
            false
        }

        val mode: Int
        when {
            !offline && isNeedOfflineInspection -> {
                mode = 1
            }
            !offline && !isNeedOfflineInspection -> {
                mode = 2
            }
            else -> {
                // offline
                mode = 0
            }
        }
        return mode
    }

    fun openInspectionForm() {
        val mode = computeMode()
        // Mode 1 switches the presenter to offline for good and replaces inspectionId with the id
        // from getUnsentInspectionId. Later calls use both new values.
        if (mode == 1) {
            offline = true
            inspectionId = inspectionRepository.getUnsentInspectionId(inspectionId, inspectionDynamicModel.serviceModel.id)
                .toBlocking()
                .first()
        }
        // Modes 0 and 1 both give true here; only mode 2 gives false.
        val onlineMode = mode != 2

        val processModel = inspectionDynamicModel.processes[processType]!!

        // Processes with a form go to the process form, others to the tutorial and capture.
        if(processModel.forms.isNotEmpty()){
            router.openProcessNewTask(inspectionId, null, initialLoad, onlineMode, processModel)
        }else{
            router.openTutorialNewTask(inspectionId, initialLoad, onlineMode, processModel)
        }
    }

    fun showInspection() {
        router.openInspectionDetail(inspectionId, offline)
    }

    private fun filterProcessesByType(inspectionModel: InspectionDynamicModel) =
        inspectionModel.processFiles.filter { it.processType == processType }

    /**
     * Turning the switch on is refused while any result of this type needs a retake or is
     * required. In that case the switcher is reset to off with its label, a non-cancelable alert
     * is shown, and nothing is saved.
     */
    fun submitProcess(switchValue: Boolean) {
        if (switchValue) {
            val list = filterProcessesByType(inspectionDynamicModel)
            if (list.any { it.needRetake || it.isRequired }) {
                val processModel = inspectionDynamicModel.processes[processType]!!
                val actionLabel = chooseActionLabel(list, processModel)
                view.showCompleteSwitcher(actionLabel, false)
                router.showAlert(
                    resourceProvider.warning,
                    resourceProvider.processPleaseCompleteAllProcesses,
                    resourceProvider.ok, cancelable = false
                )
                return
            }
        }
        view.showProgress()
        // Mode 2 saves through the online process repository. Modes 0 and 1 save through the
        // offline one, with mode 1 using the unsent inspection id.
        val mode = computeMode()
        val observable: Observable<out Any?>
        if (mode == 2) {
            observable = processInteractor.completedByUser(
                inspectionId,
                processType,
                switchValue
            )
        } else {
            val id = if (mode == 1) {
                // Unlike openInspectionForm, this id is used only for this call, and inspectionId
                // and offline stay unchanged.
                inspectionRepository.getUnsentInspectionId(inspectionId, inspectionDynamicModel.serviceModel.id).toBlocking().first()
            } else {
                inspectionId
            }
            observable = processOfflineInteractor.completedByUser(
                id,
                processType,
                switchValue
            )
        }
        val subscription = observable
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                view.showContent()
            }, { error ->
                error.printStackTrace()
                // A ResponseException shows its own message, or an empty string when it has none;
                // other errors show the generic saving message.
                if (error is ResponseException) {
                    view.showError(resourceProvider.error, error.errorMessage ?: "")
                } else {
                    view.showError(
                        resourceProvider.error,
                        resourceProvider.errorSavingData
                    )
                }
            })
        addSubscription(subscription)
    }

    /**
     * Prepares the data for reopening one result in the file process screen, which opens at index
     * 0 with edit rights computed from the current features.
     */
    fun handleProcessResult(processResultModel: ProcessResultModel) {
        val processModel = inspectionDynamicModel.processes[processType]!!
        val processData = ProcessDataModel(oldProcessId = processResultModel.id)

        processData.isOnline = !offline

        // The result's name and the values entered in its card are copied only for a completed
        // process. A result without a stored card contributes an empty list.
        if (processModel.isCompletedByUser) {
            processData.processUserName = processResultModel.name
            val values = processResults[processResultModel.processHash]?.collectValues() ?: listOf()
            processData.fields = values
        }

        val processResultId = processResultModel.id
        router.openFileProcess(
            inspectionId, offline, processResultId,
            processData, processModel, 0, processResultModel,
            processInteractor.isEditAllowed(processResultModel, features)
        )
    }


    /**
     * On the initial pass, opens the stage after this process type. Otherwise, or when there is no
     * next stage, it returns to the inspection detail. Errors are only logged.
     */
    fun openNextProcess() {
        if (initialLoad) {
            val subscription = inspectionInteractor
                .fetchInspectionFromCache(inspectionId, offline, processOfflineInteractor)
                .map {
                    // Stages are built with the current features, and only those of type 1 are
                    // searched for the stage after processType.
                    val processes =
                        inspectionInteractor.buildInspectionStages(it, features)
                    val label =
                        inspectionInteractor.getNextInspectionStage(
                            processes.filter { processItem -> processItem.type == 1 },
                            processType
                        )
                    val compl = if (label != null) {
                        // label.index is a position among the processes sorted by ord, as
                        // buildInspectionStages numbers them.
                        it.processes.values.sortedBy { it.ord }[label.index]
                    } else {
                        null
                    }
                    compl
                }
                .subscribe({ processToOpen: ProcessModel? ->
                    if (processToOpen == null) {
                        router.openInspectionDetail(inspectionId, offline)
                        return@subscribe
                    }
                    // A completed next process opens the process screen; an uncompleted one opens
                    // its tutorial.
                    if (processToOpen.isCompletedByUser) {
                        router.openProcessActivity(
                            inspectionId, offline, processToOpen.processType,
                            true, initialLoad
                        )
                    } else {
                        router.openTutorial(
                            inspectionId, offline,
                            processToOpen, initialLoad
                        )
                    }
                }, ThrowableLogger)
            addSubscription(subscription)
        } else {
            router.openInspectionDetail(inspectionId, offline)
        }
    }


    fun reload() {
        loadInspection()
    }

    fun setFeatures(features: List<String>) {
        this.features = features
    }

    /**
     * Mode 1 in openInspectionForm can later replace this id.
     */
    fun setInspectionId(inspectionId: Long) {
        this.inspectionId = inspectionId
    }

    fun setInitialLoad(initialLoad: Boolean) {
        this.initialLoad = initialLoad
    }

    fun setOffline(offline: Boolean) {
        this.offline = offline
    }

    /**
     * On the first load the progress indicator shows at once. On later starts the old cards are
     * cleared before onResume reloads them.
     */
    override fun onStart() {
        super.onStart()
        if(initialLoad) {
            view.showProgress()
        }else{
            view.clearProcessResults()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a fresh load, so the cards are rebuilt from the cache.
        loadInspection()
    }

    fun getFeatures(): List<String> {
        return features
    }

    fun getInspectionId(): Long {
        return inspectionId
    }

}
