/*
 * Loads one inspection, shows its status, process results and dynamic form, and sends user actions
 * on to process capture, submission, agreement or archiving. loadInspection is the main path. It
 * may first replace inspectionId with an external id, then fetches the dynamic model and syncs its
 * process files. On the main thread it stores inspectionModel, fills dynamicFieldViews and sets
 * the buttons and canSubmit through updateFieldsState. inspectionMode is worked out again on every
 * read with a blocking service lookup, and its 0/1/2 value picks the ids and flags that
 * sendFieldAnswer, onSendInspection and createNewInspection pass on. Reloads come from onResume,
 * RESULT_OK activity results, matching bus events and matching new intents.
 */
package ru.bradavik.asko.presenter

import android.app.Activity
import android.content.Intent
import java.util.Date
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.di.EventBus
import ru.bradavik.asko.db.error.OutdatedVersionException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.InspectionInteractor2
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.navigation.InspectionRouter
import ru.bradavik.asko.views.ProfileView
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.ui.fields.FormView
import ru.bradavik.asko.k.TextUtils2

/**
 * Constructor parameters without val are used only by the superclass constructor and are not kept
 * as fields here.
 */
class InspectionFormPresenter(
    private val inspectionInteractor: InspectionInteractor,
    private val presenterConfiguration: AppSchedulers,
    dynamicFieldInteractor: InspectionInteractor2,
    private val appState: AppPreferences,
    private val imageLoader: ImageLoader,
    private val serviceRepository: ServiceRepository,
    permissionInteractor: PermissionsRequester,
    private val inspectionRepository: InspectionRepository2,
    private val rxBus: EventBus,
    private val  offlineFactory: InteractorSelector,
    private val processOfflineInteractor: InspectionProcessNetworkRepository
) : DynamicFieldPresenter3<ProfileView, InspectionRouter>(dynamicFieldInteractor, presenterConfiguration, imageLoader,
    permissionInteractor) {

    /**
     * Starts at 0 until a caller sets it; loadInspection may overwrite it with an external id, and
     * every later request, route and bus filter then uses that id.
     */
    var inspectionId = 0L
    /**
     * Null until the first successful load, so actions that read it through ?. do nothing before
     * then, and the service id falls back to 0.
     */
    private var inspectionModel: InspectionDynamicModel? = null

    /**
     * Written only by updateFieldsState and read only by onSendInspection in mode 1.
     */
    private var canSubmit = false

    /**
     * Keyed by process hash; each load adds or overwrites entries but none are removed, and
     * onFieldClick reads the collected values of multi processes from here.
     */
    private val dynamicFieldViews = mutableMapOf<String, FormView>()

    // 0 - inspection enabled, 1 - offline service, 2 - online service
    private val inspectionMode: Int
        get() {
            // The service lookup blocks the thread that reads the property; any exception, such as
            // a missing service, counts as not offline.
            val isOfflineService = try {
                val s = serviceRepository.getService(inspectionModel?.serviceModel?.id ?: 0).toBlocking().single()
                s.offline
            } catch (e: Exception){
                e.printStackTrace()
                false
            }
            // inspectionEnabled wins over the service flag: an enabled inspection on an offline
            // service still gives 0.
            return when {
                inspectionEnabled -> 0
                isOfflineService -> 1
                else -> 2
            }
        }

    /**
     * True only for the draft, repeat and sending status aliases.
     */
    private fun isTypeAllowed(n: InspectionDynamicModel): Boolean {
        return n.statusModel.alias == StatusModel.statusDraft ||
                n.statusModel.alias == StatusModel.statusRepeat ||
                n.statusModel.alias == StatusModel.statusSending
    }

    /**
     * Only this path shows progress first; loads started by bus events or new intents call
     * loadInspection directly and show none.
     */
    private fun refreshInspection() {
        view.showProgress()
        loadInspection()
    }

    /**
     * Merges every group into one group that carries the last group's id, e.g. A[f1,f2] and B[f3]
     * become one group with id B and fields f1,f2,f3; returns null for an empty list, so no view
     * is stored.
     */
    private fun buildDynamicFieldGroup(list: List<GroupModel>): FormView? {
        if(list.isEmpty()){
            return null
        }

        //joining fields of all groups into a single group
        var id = ""
        val allFields = mutableListOf<FieldModel>()
        list.forEach {
            id = it.id
            allFields.addAll(it.fields)
        }
        val formList = listOf(GroupModel(id, "", 0, "", "", true, false, allFields))
        return FormView.createLayout(formList, true, imageLoader, {})
    }

    private fun sendFieldAnswer(h: ProcessDataModel, k: ProcessModel, l: Long, l4: ProcessResultModel) {
        // Read once so the blocking lookup runs only once and all branches test the same value.
        val inspectionMode = inspectionMode
        // With a retake needed: mode 2 with an available result reports failure with flag 2, mode
        // 1 reports a result under the offline id, and every other case, including mode 2 when
        // unavailable, reports a result with flag 0 and inspectionId. Without a retake, mode 1
        // reports failure under the offline id with flag 0, and other modes pass the mode itself
        // as the flag.
        if (l4.needRetake) {
            if (inspectionMode == 2 && l4.available) {
                router.onProcessStepFailed(inspectionId, l, h, k, 2, l4)
            } else if (inspectionMode == 1) {
                // Blocks until the inner id is found or created; the !! throws if the result is
                // null.
                val offlineId = inspectionRepository.getOrCreateInnerInspectionId(inspectionId, inspectionModel?.serviceModel?.id ?: 0).toBlocking().single()!!
                router.onProcessStepResult(inspectionId, l, h, k, 1, offlineId, l4)
            } else {
                router.onProcessStepResult(inspectionId, l, h, k, 0, inspectionId, l4)
            }
        } else {
            if (inspectionMode == 1) {
                val offlineId = inspectionRepository.getOrCreateInnerInspectionId(inspectionId, inspectionModel?.serviceModel?.id ?: 0).toBlocking().single()!!
                router.onProcessStepFailed(offlineId, l, h, k, 0, l4)
            } else {
                router.onProcessStepFailed(inspectionId, l, h, k, inspectionMode, l4)
            }
        }
    }

    private fun loadInspection() {
        if (inspectionEnabled) {
            //switch to the external inspection id when one is stored
            val externalId = inspectionRepository.getExternalInspectionId(inspectionId).toBlocking().single()
            if (externalId > 0) {
                inspectionId = externalId
                inspectionEnabled = false
            }
        }

        // Fetches the model, then replaces its process files with the synced list and marks each
        // process ready whose type appears among the synced files.
        val k = inspectionInteractor.fetchInspectionDynamic(inspectionId, inspectionEnabled, processOfflineInteractor)
            .flatMap { n ->
                inspectionInteractor.syncProcessFiles(inspectionId, n.processFiles)
                    .map { processFiles ->
                        n.processFiles = processFiles.toMutableList()
                        processFiles.forEach { p ->
                            n.processes[p.processType]?.isReady = true
                        }
                        n
                    }
            }
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ n ->
                this.inspectionModel = n

                // Editing needs an allowed status and the model's own allowEdit flag; an
                // uninitialized model never allows editing.
                var isTypeAvaialble = isTypeAllowed(n)
                var isAllowEdit = isTypeAvaialble && n.allowEdit
                val allowShare = n.allowShare
                var isLockBottom = false
                // Example: uninitialized, not pending sync, draft status gives no capture, a
                // locked bottom and no editing; the repeat status gives the same even while sync
                // is pending.
                if (!n.initialized) {
                    if (!n.pendingSync) {
                        isLockBottom = true
                        isTypeAvaialble = false
                    }
                    //in case if we have status repeat its not possible to start inspection anymore
                    if (n.statusModel.alias == StatusModel.statusRepeat) {
                        isTypeAvaialble = false
                        isLockBottom = true
                    }
                    isAllowEdit = false
                }
                // Only the client agreement status shows contact details; every other status shows
                // the address.
                if (n.statusModel.alias != StatusModel.statusClientAgreement) {
                    view.showAddress(n.statusModel.statusName, TextUtils2.formatDisplayDate(n.statusModel.date), n.statusModel.message, isLockBottom)
                } else {
                    view.showContact(n.statusModel.statusName, TextUtils2.formatDisplayDate(n.statusModel.date), n.statusModel.message, isLockBottom)
                }
                view.showTitle(n.insureObjectModel.name)
                view.showAmount(n.insureTypeModel.name, n.insureTypeModel.price)
                view.showBanner()
                // Sorted by the ord of each result's process; a result whose type has no process
                // gives a null key, which sortedBy places first.
                n.processFiles.sortedBy {
                    n.processes[it.processType]?.ord
                }.forEach { l ->
                    val g = buildDynamicFieldGroup(l.formData)
                    if (g != null) {
                        dynamicFieldViews[l.processHash] = g
                    }
                    view.showInspection(l.id, l.name, l.files, l.needRetake, isTypeAvaialble, g)
                }

                val multiProcesses = n.processes.filter { e -> e.value.isMulti }
                // Welcome shows only when there are multi processes or unready single processes
                // and capture is allowed; otherwise the version view shows.
                if (multiProcesses.isEmpty() && n.processes.filter{!it.value.isMulti && !it.value.isReady}.isEmpty()) {
                    view.showVersion()
                } else if (isTypeAvaialble) {
                    view.showWelcome()
                } else {
                    view.showVersion()
                }

                if (isTypeAvaialble) {
                    updateFieldsState(n.statusModel, n.processes.values.toList(), n.processFiles)
                } else {
                    updateFieldsState(n.statusModel, listOf(), n.processFiles)
                }

                // The dynamic form is read-only whenever editing is not allowed.
                view.showDynamicUI(initDynamicUI(n.formDataList, inspectionId, false, !isAllowEdit))

                // Uninitialized models and client mode always open details; deny, contract, draft
                // and repeat statuses may show the retry button instead.
                if (!n.initialized) {
                    view.openDetails()
                } else if(appState.isClientMode) {
                    view.openDetails()
                } else if (listOf(StatusModel.statusDraft, StatusModel.statusDenyExpertise, StatusModel.statusDenyUnderwriting, StatusModel.statusRepeat, StatusModel.statusContract).contains(n.statusModel.alias?:"")) {
                    if (listOf(StatusModel.statusDraft, StatusModel.statusRepeat).contains(n.statusModel.alias?:"")) {
                        val date = TextUtils2.parseDate(n.date)
                        val now = Date()
                        val diff = now.time - date.time
                        // Two days in milliseconds is 172,800,000; a draft or repeat dated more
                        // than that before now shows retry, e.g. three days old.
                        val twoDays: Long = 2 * 24 * 3600 * 1000
                        if (diff > twoDays) {
                            view.showRetryButton()
                        } else {
                            view.openDetails()
                        }
                    } else {
                        view.showRetryButton()
                    }
                } else {
                    view.openDetails()
                }
                // Sharing buttons need an initialized model outside client mode and the allowShare
                // flag.
                if (!appState.isClientMode && n.initialized && allowShare) {
                    view.showSplash()
                } else {
                    view.hideButtons()
                }

                view.showContent()
            }, { e ->
                e.printStackTrace()
                // Content is restored before the error shows; OutdatedVersionException supplies
                // its own title and details.
                view.showContent()
                if (e is OutdatedVersionException) {
                    view.showError(e.title, e.details)
                } else {
                    view.showError("Внимание", "Ошибка загрузки данных")
                }
            })
        // Registered with the superclass so it can be released with the other subscriptions.
        addSubscription(k)
    }

    private fun updateFieldsState(l:StatusModel, list: List<ProcessModel>, list1: List<ProcessResultModel>) {
        // Only draft or repeat can enable the buttons; other statuses disable both and clear
        // canSubmit.
        if (listOf(StatusModel.statusDraft, StatusModel.statusRepeat).contains(l.alias)) {
            // Every result must be free of retakes. With singles A and B and good results for A
            // and B, the count 2 equals 2 and is non-empty, so submission is allowed. No results
            // at all fails the non-empty check.
            if (list1.size == list1.filter { l -> !l.needRetake }.size) {
                val singles = list.filter { p -> !p.isMulti }
                var allComplete = list1.filter { l -> !l.needRetake && singles.map { it.processType }.contains(l.processType) }.size == singles.size &&
                        list1.filter { l -> !l.needRetake && singles.map { it.processType }.contains(l.processType) }.isNotEmpty()
                singles.forEach { p1 ->
                    list1.filter { p2 ->
                        p1.processType == p2.processType && allComplete
                    }.filter { it.needRetake }.forEach {
                        allComplete = false
                    }
                }

                //if all items are valid - we can send inspection
                if (allComplete && list1.size == list1.filter { !it.needRetake }.size) {
                    canSubmit = true
                    view.setButtonsEnabled(true, false)
                } else {
                    canSubmit = false
                    view.setButtonsEnabled(true, true)
                }
            } else {
                canSubmit = false
                view.setButtonsEnabled(true, true)
            }
        } else {
            canSubmit = false
            view.setButtonsEnabled(false, false)
        }
    }

    /**
     * A missing extra reads as 0, which matches only while inspectionId is still 0.
     */
    fun onNewIntent(intent: Intent?) {
        if(intent != null) {
            val id = intent.getLongExtra("inspection_id", 0)
            if(id == inspectionId) {
                loadInspection()
            }
        }
    }

    fun onSendInspection() {
        if (inspectionMode == 2) {
            router.openProcessTypeSelect(inspectionId, false)
        } else if (inspectionMode == 1) {
            // Mode 1 works on the inner offline id and also passes the process list and the submit
            // state worked out at the last load.
            val offlineId = inspectionRepository.getOrCreateInnerInspectionId(inspectionId, inspectionModel?.serviceModel?.id ?: 0).toBlocking().single()!!
            router.openProcessTypeSelect(offlineId, true, inspectionModel?.processes?.values?.toList(), canSubmit)
        } else if(inspectionMode == 0){
            router.openProcessTypeSelect(inspectionId, true)
        }
    }

    fun requestInspectionAgreement() {
        view.showProgress()
        // Any failure is shown as a need for internet, whatever its cause.
        val k = inspectionInteractor.fetchAgreementMode(inspectionId, TextUtils2.formatDate(Date()))
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ m ->
                view.showContent()
                router.openInspectionAgreement(inspectionId, m)
            }, {
                view.showContent()
                router.showDialog("Внимание", "Для выполнения данного действия необходим интернет", "Ок", cancelable = false)
            })
        addSubscription(k)
    }

    fun onPhotoClick() {
        router.openMainClearTask()
    }

    fun createNewInspection() {
        val mode = inspectionMode
        // Modes 0 and 1 pick the offline interactor.
        val needOffline = mode == 0 || mode == 1
        val actualId = when(mode){
            0 -> inspectionId
            1 -> inspectionRepository.getOrCreateInnerInspectionId(inspectionId, inspectionModel?.serviceModel?.id ?: 0)
                .toBlocking().single()!!
            2 -> inspectionId
            else -> 0L
        }
        view.showProgress()
        // The local value hides the constructor field for the rest of this method.
        val inspectionInteractor = offlineFactory.selectNewInspectionInteractor(needOffline)
        val k = inspectionInteractor.completeInspection(actualId)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                // Success reloads with progress shown, through refreshInspection.
                onInspectionLoadedEntry()
            }, { e ->
                view.showContent()
                if (e is ResponseException) {
                    view.showError("Внимание", e.errorMessage ?: "Ошибка")
                } else {
                    view.showError("Внимание", "Ошибка")
                }
            })
        addSubscription(k)
    }

    fun uploadInspection() {
        // Archiving starts only once the remove dialog confirms. A ResponseException shows its
        // message pair without restoring the content view.
        router.showRemoveDialog {
            view.showProgress()
            val k = inspectionInteractor.archiveInspection(inspectionId)
                .subscribe({
                    view.showToast("Успех")
                    router.finishWithOk()
                }, { e ->
                    if(e is ResponseException) {
                        view.showPair("Ошибка", e.errorMessage)
                    } else {
                        view.showToast("Ошибка отправки данных")
                        view.showContent()
                    }
                })
            addSubscription(k)
        }
    }

    fun openInspection() {
        router.openShareInspection(inspectionId)
    }

    /**
     * An id not found among the results does nothing; otherwise the gallery opens at the given
     * position over that result's files.
     */
    fun onAnswerSelected(id: Long, position: Int) {
        inspectionModel?.also { i ->
            i.processFiles.firstOrNull { it.id == id }?.also { l ->
                router.openGallery(position, l.files)
                i.processes[l.processType]
            }
        }
    }

    /**
     * Works only when the result's type has a process; for a multi process it adds the user-facing
     * name and the values collected from its stored form, or an empty list if no form was built.
     */
    fun onFieldClick(id: Long) {
        inspectionModel?.also { i ->
            i.processFiles.firstOrNull { it.id == id }?.also { l ->
                i.processes[l.processType]?.also { k ->
                    val h = ProcessDataModel(oldProcessId = l.id)
                    h.isOnline = l.available
                    if(k.isMulti) {
                        h.processUserName = l.name
                        h.fields = dynamicFieldViews[l.processHash]?.collectValues() ?: emptyList()
                    }

                    sendFieldAnswer(h, k, id, l)
                }
            }
        }
    }

    fun onInspectionLoadedEntry() {
        refreshInspection()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves the screen unchanged.
        if(resultCode == Activity.RESULT_OK) {
            refreshInspection()
        }
    }

    override fun onStart() {
        super.onStart()
        view.showPhone("Осмотр")
        // The filter reads inspectionId as each event arrives, so it follows a switch to the
        // external id; matching events reload without showing progress.
        val k = rxBus.events
            .filter { i -> i.inspectionId == inspectionId }
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                loadInspection()
            }, { e ->
                e.printStackTrace()
            })
        addSubscription(k)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads with progress, so returning to the screen always refreshes.
        refreshInspection()
    }

    /**
     * Does nothing with the flag.
     */
    fun setEditable(editable: Boolean) {
    }
}
