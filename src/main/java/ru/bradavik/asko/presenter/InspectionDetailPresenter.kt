/*
 * Drives the inspection detail screen: it loads one inspection with its folder name and allowed
 * actions, turns them into stages and button states on the view, and routes stage taps, sending,
 * archiving, quick payout and folder opening to the router and repositories. Loading goes through
 * loadInspectionAfterRefresh, which may first refresh the inspection list, then zips the
 * inspection with a folder name, adds feature ids and applies the result on the main thread. The
 * mutable pair inspectionId and isUnsentInspection decides whether the local unsent record or the
 * server record is used, and several paths switch from one to the other. fromIntent marks loads
 * started by an intent or bus event and lets a stale result be dropped. Most handlers read
 * inspectionDynamicModel, so they need one successful load first; onStart wires the status bus,
 * the event bus and the file-sending status, and onResume reloads.
 */
package ru.bradavik.asko.presenter

import android.content.Intent
import android.net.Uri
import rx.Observable
import rx.Subscription
import ru.bradavik.asko.di.EventBus
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.db.error.NetworkException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.presentation.di.InteractorSelector
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.InspectionStageModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.SendingStatusModel
import ru.bradavik.asko.model.StatusCode
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.ConnectivityInteractor
import ru.bradavik.asko.inspection.FeedbackPresenter
import ru.bradavik.asko.inspection.FileSendingPresenter
import ru.bradavik.asko.inspection.GalleryFileManager
import ru.bradavik.asko.inspection.InspectionFeatureInteractor
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository
import ru.bradavik.asko.inspection.InspectionsPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection.RateUsInteractor
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.navigation.AppRouter
import ru.bradavik.asko.views.MainView
import ru.bradavik.asko.k.TextUtils2
import java.util.Date

/**
 * view, router, addSubscription and the lifecycle hooks come from BasePresenter; the rate-us
 * subscription is kept apart in subscription and ended in onDestroy.
 */
class InspectionDetailPresenter(
    private val senderManager: FeedbackPresenter,
    private val appState: AppPreferences,
    private val rxBus: EventBus,
    private val serviceRepository: ServiceRepository,
    private val presenterConfiguration: AppSchedulers,
    private val inspectionRepository: InspectionRepository2,
    private val inspectionInteractor: InspectionInteractor,
    private val permissionInteractor: PermissionsRequester,
    private val logInteractor: LogPresenter,
    private val offlineFactory: InteractorSelector,
    private val processOfflineInteractor: InspectionProcessNetworkRepository,
    private val unSentFileInteractor: FileSendingPresenter,
    private val resourceProvider: LocalizedStrings,
    private val filePathInteractor: GalleryFileManager,
    private val rateUsInteractor: RateUsInteractor,
    private val featuresInteractor: InspectionFeatureInteractor,
    private val inspectionsProvider: InspectionsPresenter,
    private val connectivityInteractor: ConnectivityInteractor
) :
    BasePresenter<MainView, AppRouter>() {

    /**
     * Must be assigned before a load reaches an inspection whose quick payout auto-starts, or
     * before onQuickPayout is called, because a lateinit property throws on first read when unset.
     */
    lateinit var quickPayoutFlow: QuickPayoutNavigator
    /**
     * Id of either the server record or the local unsent record, as isUnsentInspection says;
     * loads, intents, bus events and the online form path change both together, so later calls act
     * on the new record.
     */
    var inspectionId: Long = 0
    var isUnsentInspection: Boolean = false
    /**
     * True while the current load was started by an intent or bus event; a load result is applied
     * only when this still equals the flag the load started with.
     */
    var fromIntent: Boolean = false
    /**
     * Set by the first applied load; most click handlers read it and throw if they run before
     * that.
     */
    private lateinit var inspectionDynamicModel: InspectionDynamicModel
    /**
     * Last file-sending status seen; while null, an idle status with nothing queued hides the
     * panel.
     */
    private var pendingFile: SendingStatusModel? = null
    /**
     * Rate-us subscription, kept outside addSubscription so that only one prompt is set up until
     * the user rates or declines.
     */
    private var subscription: Subscription? = null
    /**
     * Set only for a NetworkException; onRetry reads it to choose between closing and reloading.
     */
    private var lastError: Throwable? = null
    private val logTag = "InspectionDetailPresenter"

    /**
     * Rebuilt on every applied load and handed to the view; stage type and status drive the
     * agreement button, the next-stage flow and the finish check.
     */
    private var inspectionStages: MutableList<InspectionStageModel> = mutableListOf()
    /**
     * Feature ids allowed for this inspection, matched against ProcessAction values through
     * toString().
     */
    private var availableActions: List<String> = listOf()

    /**
     * Reloads unless the call comes from an intent with no pending update and a model already
     * loaded. For example isFromIntent true, hasPendingUpdate false and a loaded model do nothing,
     * while the same call before any load still fetches, with forceData false so fromIntent stays
     * set.
     */
    private fun loadInspectionAfterRefresh(isFromIntent: Boolean = false) {
        // A plain reload ends intent mode, so an intent load still in flight is dropped by the
        // filter below unless fromIntent is set again before it emits.
        if (!isFromIntent) fromIntent = false

        if (inspectionsProvider.hasPendingUpdate() || !isFromIntent || !::inspectionDynamicModel.isInitialized) {
            // Only intent loads show a text; a plain reload shows the spinner without one.
            val statusMessage = if (isFromIntent) {
                resourceProvider.loadingMessage()
            } else {
                null
            }
            view.showLoading(statusMessage)

            if (isUnsentInspection) {
                // Blocking lookup of the server id for a local unsent record; a positive id means
                // it has been sent, so the screen moves to the server record before fetching.
                val recordId = inspectionRepository.findSentInspectionId(inspectionId).toBlocking().first()
                if (recordId > 0) {
                    inspectionId = recordId
                    isUnsentInspection = false
                }
            }

            // Stays true except for an intent load that runs only because no model is loaded yet;
            // then fromIntent is left set after the result is applied.
            var forceData = true
            // With a pending update, an intent load first reloads the inspection list and waits
            // for its last emission; a status code 2 on the way shows the loading text on the main
            // thread, then work moves back to the background.
            val featuresZipObservable = if (isFromIntent && inspectionsProvider.hasPendingUpdate()) {
                inspectionsProvider
                    .loadInspections(true)
                    .observeOn(presenterConfiguration.mainThread)
                    .doOnNext { status ->
                        if (status is StatusCode && status.code == 2) view.showLoading(resourceProvider.loadingMessage())
                    }
                    .observeOn(presenterConfiguration.backgroundThread)
                    .last()
            } else {
                if (!inspectionsProvider.hasPendingUpdate() && isFromIntent) {
                    forceData = false
                }
                Observable.just(true)
            }

            // Chain: optional list refresh, then inspection plus folder name, then feature ids,
            // all off the main thread; the filter drops the result if fromIntent changed
            // meanwhile, and the rest is applied on the main thread.
            val loadSubscription = featuresZipObservable
                .flatMap {
                    // Folder name source: in service mode a server record goes through its order
                    // id and an unsent record uses its own id; other modes give an empty string,
                    // which leaves the folder button untouched.
                    val serviceCall = if (!isUnsentInspection && appState.appMode() == AppPreferences.serviceMode()) {
                        inspectionRepository
                            .getOrderId(inspectionId)
                            .flatMap { orderId ->
                                if (orderId != 0L) {
                                    inspectionRepository.getFolderName(orderId, false)
                                } else {
                                    // Order id 0 yields null, so the zip below builds the folder
                                    // name from the inspection instead.
                                    Observable.just<String>(null)
                                }
                            }
                            .take(1)
                    } else if (appState.appMode() == AppPreferences.serviceMode()) {
                        // take(1) caps the folder source at one value, so the zip below yields at
                        // most one result per load.
                        inspectionRepository.getFolderName(inspectionId, false).take(1)
                    } else {
                        Observable.just("")
                    }
                    // Pairs the inspection with its folder name; a null name is replaced by one
                    // built from the inspection's number and date.
                    Observable.zip(
                        inspectionInteractor.getInspection(
                            inspectionId,
                            isUnsentInspection,
                            processOfflineInteractor
                        ),
                        serviceCall
                    ) { model, folderName ->
                        val result = if (folderName != null) {
                            folderName
                        } else {
                            inspectionRepository.buildFolderName(model.number, model.date, model)
                        }
                        ZipResult(model, result)
                    }
                        .flatMap {
                            // Fills features on the same ZipResult, which the subscriber
                            // destructures as model, folder name and features.
                            featuresInteractor.getFeatures(it.inspectionDynamicModel)
                                .map { featureIds ->
                                    it.features = featureIds
                                    it
                                }
                    }
                }
                .filter { fromIntent == isFromIntent }
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ (model, folderName, features) ->

                    if (forceData) {
                        // Applying the result ends intent mode, except when forceData was cleared.
                        fromIntent = false
                    }
                    inspectionDynamicModel = model
                    availableActions = features
                    // The rejection button appears only for a non-empty support url, which
                    // onRejectionClick later opens.
                    if (model.companySupportModel?.url?.isNotEmpty() == true)
                        view.showRejectionButton()
                    else
                        view.hideRejectionButton()
                    // The loaded model can carry another id than the unsent record asked for; the
                    // screen then follows the model's id as a server record.
                    if (isUnsentInspection && inspectionId != model.id) {
                        inspectionId = model.id
                        isUnsentInspection = false
                    }
                    view.setTitle(model.insureObjectModel.name)
                    with(model) {
                        view.showDetails(
                            TextUtils2.formatDate(statusModel.date),
                            insureObjectModel.name,
                            serviceModel.name,
                            statusModel.name,
                            statusModel.message,
                            statusModel.shortColor,
                            statusModel.descriptionColor
                        )
                    }
                    // Action buttons are hidden first and re-shown below from stages and actions,
                    // so none from the previous load lingers.
                    view.hideAgreementButton()
                    view.hideReviewButton()
                    view.hideExtraButtons()

                    // Stages are rebuilt from the model and the allowed actions.
                    inspectionStages.clear()
                    inspectionStages.addAll(
                        inspectionInteractor.getStages(
                            model,
                            availableActions
                        )
                    )
                    view.showStages(inspectionStages)

                    // The agreement (next) button is allowed while some stage of type 0 or 1 is
                    // not at status 3. Stages of types 2 and 3 are ignored. For example, types
                    // [0, 1, 2] with statuses [3, 1, 0] give true, and [3, 3, 0] false.
                    val shouldShowAgreement = !inspectionStages.filter { stage ->
                        stage.type == 0 || stage.type == 1
                    }.let { stages ->
                        if (stages.isEmpty()) {
                            true
                        } else {
                            stages.all { stage -> stage.status == 3 }
                        }
                    }

                    // Even then the agreement button needs the inspection ready to send or the
                    // makeAgreement action, and the review button also needs sendToReview.
                    if (shouldShowAgreement) {
                        if (inspectionInteractor.isReadyToSend(
                                model
                            ) || availableActions.contains(
                                ProcessAction.makeAgreement.toString()
                            )
                        ) {
                            if (availableActions.contains(ProcessAction.sendToReview.toString())) {
                                view.showReviewButton()
                            }
                            view.showAgreementButton()
                        }
                    } else {
                        view.hideAgreementButton()
                        view.hideReviewButton()
                    }

                    view.hideShareButton()
                    // The share button shows only with the share action; it was hidden just above.
                    if (availableActions.contains(ProcessAction.share.toString())) {
                        view.showShareButton(resourceProvider.shareButtonText())
                    }

                    // A non-empty deadline is shown; null or empty hides the deadline row.
                    val errorDetails = model.deadline
                    if (errorDetails?.isNotEmpty() == true) {
                        view.showDeadline(errorDetails)
                    } else {
                        view.hideDeadline()
                    }

                    // The archive button follows the archive action, which onArchiveClick then
                    // acts on.
                    if (availableActions.contains(ProcessAction.archive.toString())) {
                        view.showArchiveButton(resourceProvider.archiveButtonText())
                    } else {
                        view.hideArchiveButton()
                    }

                    // An empty folder name leaves the folder button as it was; it is not hidden
                    // here.
                    if (folderName.isNotEmpty()) {
                        view.showFolderButton(folderName, resourceProvider.folderButtonText())
                    }
                    if (!model.files.isNullOrEmpty()
                    ) view.showFiles(model.files)
                    // A rate-us prompt is set up at most once while subscription is held, and only
                    // for an inspection the interactor counts as final.
                    if (subscription == null) {
                        if (inspectionInteractor.isInspectionFinal(model)) {
                            subscription = rateUsInteractor
                                .getRateUs(
                                    model.rateUs
                                )
                                .subscribeOn(presenterConfiguration.backgroundThread)
                                .observeOn(presenterConfiguration.mainThread)
                                .subscribe({ rateUs ->
                                    router.showRateUsDialog(
                                        rateUs.title,
                                        rateUs.message,
                                        rateUs.rateButtonText,
                                        {
                                            // Rating or declining clears subscription so a later
                                            // load may ask again, and records the choice under the
                                            // rate-us id.
                                            subscription?.unsubscribe()
                                            subscription = null
                                            router.openRateUsLink(rateUs.link)
                                            rateUsInteractor.setRated(rateUs.id)
                                        },
                                        false,
                                        rateUs.laterButtonText,
                                        {
                                            subscription?.unsubscribe()
                                            subscription = null
                                            rateUsInteractor.setDeclined(rateUs.id)
                                        }
                                    )
                                }) {
                                    it.printStackTrace()

                                }
                        }
                    }

                    // The quick payout button is drawn at half opacity offline; auto start runs on
                    // each applied load, but only when connected.
                    val isEnabled = connectivityInteractor.isConnected()
                    val quickPayout = model.quickPayout
                    if (quickPayout != null) {
                        if (isEnabled) {
                            view.showQuickPayoutButton(quickPayout.title, 1f)
                        } else {
                            view.showQuickPayoutButton(quickPayout.title, 0.5f)
                        }

                        if (quickPayout.autoStart) {
                            if (isEnabled) {
                                quickPayoutFlow.start(
                                    inspectionId,
                                    isUnsentInspection,
                                    quickPayout
                                )
                            }
                        }
                    } else {
                        view.hideQuickPayoutButton()
                    }
                    // Loading is hidden only after every view update above has run.
                    view.hideLoading()
                }) { error ->
                    error.printStackTrace()
                    view.hideLoading()
                    // Load failures go through handleError, which also records a network error for
                    // onRetry.
                    handleError(error)
                }

            addSubscription(loadSubscription)
            // After an intent load starts, code 2 is posted to the status bus, which onStart turns
            // into the loading text, and the pending flag is cleared so the next intent load skips
            // the list refresh.
            if (isFromIntent) {
                inspectionsProvider.statusBus().post(StatusCode(2))
                inspectionsProvider.statusBus().setPendingUpdate(false)
            }
        }
    }

    /**
     * Logs out before closing; used as the OK action of the ApiException alert.
     */
    private fun goBack() {
        appState.logout()
        router.close()
    }

    /**
     * Shows an error by exception type; other throwables are only printed. Only a NetworkException
     * is remembered for onRetry.
     */
    private fun handleError(error: Throwable) {
        error.printStackTrace()

        when (error) {
            is NetworkException -> {
                lastError = error
                view.showError(
                    resourceProvider.errorTitle(),
                    resourceProvider.networkErrorMessage()
                )
                logInteractor.log(
                    logTag,
                    "loadInspections + ${error.localizedMessage}"
                )
            }
            is ResponseException -> {
                    // A ResponseException with a message shows and logs it; without one a generic
                    // attention message is shown and nothing is logged.
                    error.errorMessage?.let {
                        view.showError(
                            resourceProvider.responseErrorTitle(),
                            it
                        )
                        logInteractor.log(
                            logTag,
                            "loadInspections + ${error.localizedMessage}"
                        )
                } ?: run {
                    view.showError(
                        resourceProvider.attentionTitle(),
                        resourceProvider.unknownErrorMessage()
                    )
                }
            }
            is ApiException -> {
                // An ApiException must carry a non-null detail; besides the inline error, a
                // non-cancelable alert logs the user out and closes on OK.
                view.showError(
                    resourceProvider.errorTitle(),
                    error.detail!!
                )
                router.showAlert(
                    resourceProvider.errorTitle(),
                    error.detail!!,
                    resourceProvider.okButton(),
                    { goBack() },
                    false
                )
            }
        }
    }

    /**
     * Emits false unless the noDeleteWarning action is allowed and the model has a warning. Within
     * that case an unsent record with no server id yet always gets true, and otherwise the
     * repository decides by the server id.
     */
    private fun shouldShowNoDeleteAlert(): Observable<Boolean> {
        return if (availableActions.contains(ProcessAction.noDeleteWarning.toString())
            && inspectionDynamicModel.noDeleteWarning != null
        ) {
            if (isUnsentInspection) {
                inspectionRepository
                    .getRemoteInspectionId(inspectionId)
                    .flatMap { remoteInspectionId ->
                        if (remoteInspectionId > 0) {
                            inspectionRepository.needShowNoDeleteWarning(remoteInspectionId)
                        } else {
                            Observable.just(true)
                        }
                    }
            } else {
                inspectionRepository.needShowNoDeleteWarning(inspectionId)
            }
        } else {
            Observable.just(false)
        }
    }

    /**
     * Fetches the agreement for the current date in server format, then refreshes the sender and
     * opens the agreement screen; a failure shows a non-cancelable alert.
     */
    private fun loadAgreement() {
        addSubscription(inspectionInteractor
            .fetchAgreement(inspectionId, TextUtils2.formatServerDate(Date()))
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ agreementModel ->

                view.hideLoading()
                senderManager.refresh()

                router.openAgreement(
                    inspectionId,
                    agreementModel
                )
            }) {
                view.hideLoading()
                router.showAlert(
                    resourceProvider.attentionTitle(),
                    resourceProvider.agreementErrorMessage(),
                    resourceProvider.okButton(),
                    cancelable = false
                )
            })
    }

    /**
     * Only a blocked stage at status 0 on an inspection ready to send asks for confirmation; yes
     * leads to the no-delete check and then sending.
     */
    private fun handleBlockedStage(stage: InspectionStageModel) {
        if (inspectionInteractor.isReadyToSend(
                inspectionDynamicModel
            ) && stage.status == 0
        ) {
            router.showAlert(
                resourceProvider.attentionTitle(),
                resourceProvider.sendConfirmMessage(),
                resourceProvider.yesButton(),
                { showNoDeleteAlert() },
                negativeText = resourceProvider.noButton())
        }
    }

    /**
     * resendInspection runs after the check whether or not the warning is shown; the alert has no
     * callback, so sending starts without waiting for it to close. The !! reads hold because a
     * true value is only emitted when the model's warning is non-null.
     */
    private fun showNoDeleteAlert() {
        addSubscription(shouldShowNoDeleteAlert()
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ needToShow ->
                if (needToShow) {
                    router.showAlert(
                        inspectionDynamicModel.noDeleteWarning!!.title,
                        inspectionDynamicModel.noDeleteWarning!!.message,
                        inspectionDynamicModel.noDeleteWarning!!.buttonText,
                        cancelable = false
                    )

                }
                resendInspection()
            }) {
                it.printStackTrace()
            })
    }

    private fun openCollectionForm(model: InspectionDynamicModel, process: ProcessModel) {

        // The model must hold an assignment for this process; first() throws otherwise. Its id is
        // the backend's unless the inspection is kept here unsent.
        val assignment = model.processFiles.first { it.processType == process.id }
        // isOnline is false for a local unsent record.
        val dataModel = ProcessDataModel(oldProcessId = assignment.id).apply { isOnline = !isUnsentInspection }
        // resolveFormMode performs a blocking service lookup.
        val offline = resolveFormMode() == FORM_MODE_OFFLINE
        // Offline capture works under the inspection's local record, handed on as the form's
        // add-process hands it on.
        router.openProcessCollection(
            if (offline) inspectionRepository.getUnsentInspectionId(inspectionId, model.service.id).toBlocking().first() else inspectionId,
            isUnsentInspection || offline,
            dataModel,
            process,
            offline
        )
    }

    /**
     * Maps state to a form mode: an unsent record always gives FORM_MODE_UNSENT, and a server
     * record gives ONLINE or OFFLINE by the service's isOnline flag, a failed lookup counting as
     * offline. For example a server record whose service is online gives 1.
     */
    private fun resolveFormMode(): Int {
        val isInspectionOnline = try {
            serviceRepository
                .getService(inspectionDynamicModel.service.id)
                .toBlocking()
                .first()
                .isOnline
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return if (!isUnsentInspection) {
            if (isInspectionOnline) FORM_MODE_ONLINE else FORM_MODE_OFFLINE
        } else {
            FORM_MODE_UNSENT
        }
    }

    /**
     * Opens a process form once confirmed; formId must be a key of the model's processes map.
     */
    private fun openInspectionForm(formId: String, isConfirmed: Boolean) {
        if (!isConfirmed) return

        val processType = resolveFormMode()
        // For an online service the form is opened on the unsent copy of the inspection
        if (processType == FORM_MODE_ONLINE) {
            // This switches the whole presenter to the unsent copy, so later loads and actions use
            // that record.
            isUnsentInspection = true
            inspectionId = inspectionRepository.getUnsentInspectionId(inspectionId, inspectionDynamicModel.service.id).toBlocking().first()
        }
        // ONLINE and UNSENT both open the form as online; only OFFLINE opens it offline.
        val online = processType != FORM_MODE_OFFLINE

        val process = inspectionDynamicModel.processes[formId]!!
        // A process with templates opens the template picker first.
        if (process.templates.isNotEmpty()) {

            router.openProcessTemplates(inspectionId, null, false, online, process)
        } else {
            router.openProcess(inspectionId, false, online, process)
        }
    }

    /**
     * Picks the screen for a process stage. With an editable process and createProcess allowed,
     * status 1, 2 or 5 opens collection, status 3 the read view, status 0 the form. Without
     * createProcess, an editable process always reaches the last branch and opens the read view
     * with no sender refresh. A read-only process always opens the read view.
     */
    private fun handleStageActions(stage: InspectionStageModel, isConfirmed: Boolean) {
        val process = inspectionDynamicModel.processes[stage.processId]!!

        val isReadyForCollection = availableActions.contains(ProcessAction.createProcess.toString())
        var opened = true
        when {
            !process.isReadOnly && isReadyForCollection && (stage.status == 1 || stage.status == 5 || stage.status == 2) -> {

                openCollectionForm(inspectionDynamicModel, process)
            }
            // Read-only processes land here, as do editable ones not at status 0 once collection
            // is allowed.
            process.isReadOnly || !(stage.status == 0 || !isReadyForCollection) -> {
                router.openProcessView(inspectionId, isUnsentInspection, process.id, isConfirmed, false)

            }
            else -> {
                if (availableActions.contains(ProcessAction.createProcess.toString())) {
                    openInspectionForm(process.id, isConfirmed)
                } else {
                    opened = false
                    router.openProcessView(
                        inspectionId,
                        isUnsentInspection,
                        process.id,
                        isConfirmed,
                        false
                    )
                }
            }
        }

        // The sender is refreshed after every branch except the read view reached without
        // createProcess.
        if (opened) senderManager.refresh()
    }

    /**
     * Starts the sender when it is either not running or not bound.
     */
    private fun ensureSensors() {
        if (!senderManager.isRunning() || !senderManager.isBound()) {
            senderManager.start()
        }
    }

    /**
     * Sends through the unsent record: its end (to review) goes into the offline queue. A sent
     * inspection first resolves its unsent copy for the service. Once queued, the screen reloads.
     */
    private fun resendInspection() {
        view.showLoading(null)
        // The record to complete is the current unsent id or, for a server record, the unsent copy
        // the repository gives for the inspection's service.
        addSubscription((if (isUnsentInspection) {
            Observable.just(inspectionId)
        } else {
            inspectionRepository.getUnsentInspectionId(
                inspectionId,
                inspectionDynamicModel.service.id
            )
        })
            .flatMap { recordId ->
                offlineFactory.selectNewInspectionInteractor(true).completeInspection(recordId)
            }
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                view.hideLoading()
                // A finished send reloads as a plain reload, which ends intent mode.
                loadInspectionAfterRefresh()
            }) { error ->
                error.printStackTrace()
                if (error is ResponseException) {
                    view.showError(
                        resourceProvider.errorTitle(),
                        error.errorMessage
                    )
                } else {
                    view.showError(
                        resourceProvider.errorTitle(),
                        resourceProvider.sendErrorMessage()
                    )
                }
            })
    }

    /**
     * Handles an intent for an inspection; an absent intent or a zero inspection_id extra is
     * ignored.
     */
    fun handleIntent(intent: Intent?) {
        val recordId = intent?.getLongExtra("inspection_id", 0) ?: 0L
        if (recordId == 0L) return

        val matched = if (isUnsentInspection) {
            try {
                // For a local record the intent matches only through its server id; a match moves
                // the screen to the server record, and a failed lookup counts as no match.
                val id = inspectionRepository.getRemoteInspectionId(inspectionId).toBlocking().first()
                if (id != null && id == recordId) {
                    isUnsentInspection = false
                    inspectionId = recordId
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            inspectionId == recordId
        }

        if (matched) {
            fromIntent = true
            // the broadcast tells of a change on the server: the load below refreshes first
            inspectionsProvider.statusBus().setPendingUpdate(true)
            // With the pending flag set just above, this load passes its guard even if a model is
            // already loaded.
            loadInspectionAfterRefresh(isFromIntent = true)
        }
    }

    /**
     * Any stage at status 1, or any type-1 stage not at 3 whose process is not read-only (an
     * unknown process counts too), shows the in-progress alert. Otherwise, if every type-0 stage
     * is at 3 and every read-only type-1 stage is at 0, 2, 3 or 5, the finish alert offers
     * sendCollectedProcesses. Example: type 0 at 3 with read-only type 1 at 5 gives the finish
     * alert; type 0 at 0 gives no alert.
     */
    fun updateStageActions() {

        val checkNeededSuccessful = inspectionStages
            .filter { agreementStage ->
                agreementStage.type == 1
                        && inspectionDynamicModel.processes[agreementStage.processId]
                    ?.isReadOnly != true
            }
            .any { agreementStage ->
                agreementStage.status != 3
            }
        val checkNeeded = inspectionStages.any { it.status == 1 }
        if (!checkNeeded && !checkNeededSuccessful) {
            val allStagesComplete =
                inspectionStages.filter { it.type == 0 }.let { agreementStages ->
                    if (agreementStages.isEmpty()) {
                        true
                    } else {
                        agreementStages.all { agreementStage ->
                            agreementStage.status == 3
                        }
                    }
                }
            if (allStagesComplete) {

                // Editable type-1 stages were already required at status 3, so only read-only ones
                // are checked here.
                val processesCollected = (inspectionStages
                    .filter { it.type == 1 }
                    .filter { stage ->
                        val process = inspectionDynamicModel.processes[stage.processId]
                        process != null && process.isReadOnly
                    })
                    .let { processStages ->
                        if (processStages.isEmpty()) {
                            true
                        } else {
                            processStages.all { stage ->
                                stage.status == 0 || stage.status == 5 || stage.status == 2 || stage.status == 3
                            }
                        }
                    }

                if (processesCollected) {
                    router.showAlert(
                        resourceProvider.finishTitle(),
                        resourceProvider.finishMessage(),
                        resourceProvider.finishButton(),
                        { sendCollectedProcesses() },
                        negativeText = resourceProvider.finishCancelButton()
                    )
                }
            }
        } else {
            router.showAlert(
                resourceProvider.stagesInProgressTitle(),
                resourceProvider.stagesInProgressMessage(),
                resourceProvider.stagesInProgressButton()
            )
        }
    }

    /**
     * Sends each read-only type-1 process at status 0, 2 or 5 under the unsent record, then
     * completes the inspection through resendInspection. zip waits for one value from every send;
     * with nothing to send it goes on at once.
     */
    private fun sendCollectedProcesses() {
        addSubscription((if (isUnsentInspection) {
            Observable.just(inspectionId)
        } else {
            inspectionRepository.getUnsentInspectionId(inspectionId, inspectionDynamicModel.service.id)
        })
            .flatMap { innerInspectionId ->
                val sendCalls = inspectionStages
                    .filter { it.type == 1 }
                    .filter { stage ->
                        val process = inspectionDynamicModel.processes[stage.processId]
                        process != null && process.isReadOnly
                    }
                    .filter { it.status == 0 || it.status == 5 || it.status == 2 }
                    .map { inspectionDynamicModel.processes[it.processId] }
                    .map { process ->
                        if (process != null) {
                            processOfflineInteractor.sendProcess(innerInspectionId, process.id, true)
                        } else {
                            Observable.just(true)
                        }
                    }
                if (sendCalls.isEmpty()) Observable.just(true) else Observable.zip(sendCalls) { true }
            }
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ resendInspection() }) { error ->
                error.printStackTrace()
                // Any send failure shows the same generic message and skips completing the
                // inspection.
                view.showError(resourceProvider.errorTitle(), resourceProvider.sendErrorMessage())
            })
    }

    fun onClose() {
        router.close()
    }

    /**
     * Asks before opening the support url; does nothing when the model has no support data.
     */
    fun onRejectionClick() {
        inspectionDynamicModel.companySupportModel
            ?.let { comments ->
                router.showAlert(
                    comments.title,
                    comments.message,
                    resourceProvider.yesButton(),
                    {
                        router.openLink(comments.url)
                    },
                    negativeText = resourceProvider.cancelButton()
                )
            }
    }

    /**
     * Forgetting the last status lets the next idle status with nothing queued hide the panel
     * again.
     */
    fun clearFile() {
        pendingFile = null
        view.hidePendingFile()
    }

    fun openUrl(url: String, title: String) {
        router.openWebView(url, title)
    }

    /**
     * Routes a stage by type: 3 opens the agreement, 0 a data group, 1 a process, 2 the
     * blocked-stage flow; other types are ignored. Readiness to send is computed first and passed
     * on as the confirmation for process stages.
     */
    fun onStageSelected(stage: InspectionStageModel) {
        val quickReplyEnabled = inspectionInteractor
            .isReadyToSend(inspectionDynamicModel)
        if (stage.type == 3) {
            loadAgreement()
        } else if (stage.type == 0) {
            val dataEditable =
                availableActions.contains(ProcessAction.editForm.toString())
            val isItRequired = stage.status == 1
            // The groups map must hold stage.groupId; a missing entry makes the cast throw.
            val isGroupEditable =
                (inspectionDynamicModel.groups[stage.groupId] as GroupModel).editable
            // The edit screen needs the editForm action, an editable group and a stage at status
            // 1; otherwise the group opens for viewing, still flagged editable when the first two
            // hold.
            if (dataEditable && isGroupEditable && isItRequired) {
                router.openGroupEdit(
                    inspectionId,
                    (inspectionDynamicModel.groups[stage.groupId] as GroupModel).id,
                    isUnsentInspection
                )
            } else {
                router.openGroup(
                    inspectionId,
                    (inspectionDynamicModel.groups[stage.groupId] as GroupModel).id,
                    isUnsentInspection,
                    dataEditable && isGroupEditable
                )
            }
        } else if (stage.type == 1) {
            handleStageActions(stage, quickReplyEnabled)
        } else if (stage.type == 2) {
            handleBlockedStage(stage)
        }
    }

    /**
     * Archives after confirmation; success shows a message and closes the screen, a
     * ResponseException shows its own message, and other errors show a generic message and hide
     * the loading.
     */
    fun onArchiveClick() {
        router.showAlert(
            resourceProvider.attentionTitle(),
            resourceProvider.archiveConfirmMessage(),
            resourceProvider.yesButton(),
            {
                view.showLoading(null)
                addSubscription(inspectionInteractor.archiveInspection(inspectionId)
                    .subscribe({
                        view.showMessage(resourceProvider.archivedMessage())
                        router.close()
                    }) { error ->
                        error.printStackTrace()
                        if (error is ResponseException) {
                            view.showError(resourceProvider.errorTitle(), error.errorMessage)
                        } else {
                            view.showMessage(resourceProvider.sendErrorMessage())
                            view.hideLoading()
                        }
                    })
            },
            negativeText = resourceProvider.cancelButton()
        )
    }

    fun onStageClicked() = onNextStageClick()

    fun archiveInspection() = onArchiveClick()

    /**
     * Acts on the stage findNextStage picks: a data group (type 0) asks first, process and
     * agreement stages open directly, a blocked stage goes through handleBlockedStage; no stage or
     * another type does nothing.
     */
    fun onNextStageClick() {
        val stage = inspectionInteractor.findNextStage(inspectionStages)
        if (stage != null) {
            when (stage.type) {
                0 -> router.showAlert(
                    resourceProvider.attentionTitle(),
                    resourceProvider.nextStageConfirmMessage(),
                    resourceProvider.okButton(),
                    { onStageSelected(stage) }
                )
                1 -> onStageSelected(stage)
                3 -> onStageSelected(stage)
                2 -> handleBlockedStage(stage)
            }
        }
    }

    /**
     * Without a login the screen closes before any subscription is made.
     */
    override fun onStart() {
        super.onStart()
        if (!appState.isLoggedIn()) {
            router.close()
            return
        }
        view.setTitle(resourceProvider.screenTitle())
        // Status code 2 shows the loading text; code 3 triggers a plain reload.
        addSubscription(inspectionsProvider
            .statusBus()
            .observe()
            .filter { it is StatusCode }
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ status ->
                if (status is StatusCode) {
                    if (status.code == 2) {
                        view.showLoading(resourceProvider.loadingMessage())
                    } else if (status.code == 3) {
                        loadInspectionAfterRefresh()
                    }
                }
            }) { it.printStackTrace() })
        // Broadcast events pass only while in intent mode; targeted ones pass when their id
        // matches, and for a local record a match through its server id switches the screen to
        // that record inside the filter.
        addSubscription(rxBus
            .observe()
            .filter { event ->
                if (event.isBroadcast) {
                    fromIntent
                } else {
                    val recordId = event.inspectionId
                    var matched = false
                    if (isUnsentInspection) {
                        try {
                            val id = inspectionRepository.getRemoteInspectionId(inspectionId).toBlocking().first()
                            if (id != null && id == recordId) {
                                isUnsentInspection = false
                                inspectionId = recordId
                                matched = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (inspectionId == recordId) {
                        matched = true
                    }
                    matched
                }
            }
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({
                // No pending update is set here, so with a model already loaded this intent reload
                // does nothing, as the guard in loadInspectionAfterRefresh skips that case.
                fromIntent = true
                loadInspectionAfterRefresh(true)
            }) { it.printStackTrace() })
        // Uses the inspection id and unsent flag as they are at creation. After the first non-idle
        // status, or an idle one with files queued (sending held back), pendingFile is set, so an
        // idle status shows "stopped" (waiting) instead of hiding until clearFile is called.
        addSubscription(unSentFileInteractor
            .observeSendingStatus()
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ status ->
                if (status.state == SendingStatusModel.idleState() && pendingFile == null && status.total == 0) {
                    view.hidePendingFile()
                } else {
                    pendingFile = status
                    // A state other than sending, sent or idle is recorded but changes nothing on
                    // screen.
                    when (status.state) {
                        SendingStatusModel.sendingState() -> {
                            val progress = status.progress
                            // Without a progress value the panel shows a placeholder in its place.
                            if (progress != null) {
                                view.showFileSending(
                                    status.current,
                                    status.total,
                                    progress,
                                    resourceProvider.fileSendingText()
                                )
                            } else {
                                view.showFileSendingWithoutProgress(
                                    status.current,
                                    status.total,
                                    resourceProvider.fileSendingProgressPlaceholder(),
                                    resourceProvider.fileSendingText()
                                )
                            }
                        }
                        SendingStatusModel.sentState() -> view.showFileSent()
                        SendingStatusModel.idleState() -> view.showFileSendingStopped()
                    }
                }
            }) {
                it.printStackTrace()
                // Sending-status errors go through the same handler as load errors.
                handleError(it)
            })
    }

    /**
     * Opens the inspection's folder after write permission is granted; a missing folder shows a
     * warning, and a refused permission shows a message.
     */
    fun saveInspectionFolder(inspectionFolder: String) {
        addSubscription(permissionInteractor.requestWritePermission()
            .subscribe({
                val storageLocation = filePathInteractor.getFolderPath(inspectionFolder)
                if (storageLocation != null) {
                    router.openFolder(storageLocation)
                } else {
                    view.showWarning(
                        resourceProvider.errorTitle(),
                        resourceProvider.folderNotFoundMessage()
                    )
                }
            }) {
                view.showMessage(
                    resourceProvider.permissionDeniedMessage()
                )
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The rate-us subscription is held outside addSubscription, so it is ended here.
        subscription?.unsubscribe()
    }

    /**
     * Offline, an alert offers a retry that reloads the screen; online, the flow starts when the
     * model has a quick payout.
     */
    fun onQuickPayout() {

        if (!connectivityInteractor.isConnected()) {
            router.showAlert(
                resourceProvider.noConnectionTitle(),
                resourceProvider.noConnectionMessage(),
                resourceProvider.retryButton(),
                { loadInspectionAfterRefresh() },
                false
            )
            return
        }
        inspectionDynamicModel.quickPayout?.let {
            quickPayoutFlow.start(
                inspectionId,
                isUnsentInspection,
                it
            )
        }
    }

    /**
     * After a network error retry closes the screen; otherwise it reloads, keeping intent mode if
     * set.
     */
    fun onRetry() {
        if (lastError != null && lastError is NetworkException) {
            router.close()
        } else {
            loadInspectionAfterRefresh(isFromIntent = fromIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads, except in the intent case skipped by the guard, and then makes
        // sure the sender runs.
        loadInspectionAfterRefresh(isFromIntent = fromIntent)
        ensureSensors()
    }

    fun setSearchQuery(searchQuery: String) {
    }

    /**
     * Resolves the server id, through the repository for a local record, and opens sending for it.
     * Example: connected with id 5 opens the send screen; offline shows the no-connection alert;
     * connected with id 0 or less shows the not-synced alert.
     */
    fun checkInspectionAndOpen() {
        addSubscription((if (isUnsentInspection) {
            inspectionRepository.getRemoteInspectionId(inspectionId)
        } else {
            Observable.just(inspectionId)
        })
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ unsentId ->

                val isEnabled = connectivityInteractor.isConnected()

                if (unsentId > 0 && isEnabled) {
                    senderManager.refresh()
                    router.openInspectionSend(unsentId)
                } else if (!isEnabled) {
                    router.showAlert(
                        resourceProvider.noConnectionTitle(),
                        resourceProvider.noConnectionMessage(),
                        resourceProvider.okButton()
                    )
                } else {
                    router.showAlert(
                        resourceProvider.attentionTitle(),
                        resourceProvider.inspectionNotSyncedMessage(),
                        resourceProvider.retryButton()
                    )
                }
            }) {})
    }

    fun attachFile(fileUri: Uri) {
        router.openFile(
            resourceProvider.attachFileTitle(),
            fileUri
        )
    }

    /**
     * Carrier for one load: zip fills model and folder name, features is set afterwards, and the
     * subscriber destructures all three.
     */
    data class ZipResult(
        val inspectionDynamicModel: InspectionDynamicModel,
        val folderName: String,
        var features: List<String> = listOf()
    )

    companion object {
        // Results of resolveFormMode()
        private const val FORM_MODE_UNSENT = 0
        /**
         * Only FORM_MODE_OFFLINE opens forms offline; the other two count as online in
         * openInspectionForm.
         */
        private const val FORM_MODE_ONLINE = 1
        private const val FORM_MODE_OFFLINE = 2
    }
}
