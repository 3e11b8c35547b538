/*
 * Coordinates inspections between the REST client, the local repositories and the search index,
 * all as RxJava 1 Observables. loadInspectionData zips the stored list with the status map,
 * fetches the server list, deletes deprecated and vanished rows, saves the rest and reconciles
 * each status through syncInnerInspection. It then appends offline-only inspections, and on a
 * non-fatal error it rebuilds the same result from local data. fetchInspectionDynamic builds one
 * inspection's detail from the network copy or the cache and overlays locally stored processes,
 * groups, completion flags and process files. buildInspectionStages turns that detail and a
 * feature list into stage rows that getNextInspectionStage and isReadyToSend read, and several
 * steps call toBlocking inside operators, so they hold whatever thread the chain runs on.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import rx.Observable
import ru.bradavik.asko.entity.InspectionProcessEntity
import ru.bradavik.asko.db.error.ReasonException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.ContractRequestModel
import ru.bradavik.asko.model.InsureObjectModel
import ru.bradavik.asko.model.InsuredRequestModel
import ru.bradavik.asko.model.InspectionAgreementModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.model.InspectionStageModel
import ru.bradavik.asko.model.InspectionsDataModel
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.model.QuickPayoutModel
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.config.FilterRequest
import ru.bradavik.asko.data.network.model.ContractDataResponse
import ru.bradavik.asko.data.network.model.InspectionAgreementResponse
import ru.bradavik.asko.data.network.model.InspectionDynamicResponse
import ru.bradavik.asko.data.network.model.DataResponse
import ru.bradavik.asko.data.network.model.InsuredResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.inspection2.StatusRepository
import ru.bradavik.asko.preferences.AppPreferences
import kotlin.jvm.internal.Ref
import rx.functions.Func1

class InspectionInteractor(
    private val networkClient: ApiClientFactory,
    filterRequest: FilterRequest,
    private val appState: AppPreferences,
    internal val unSentFileInteractor: FileSendingPresenter,
    presenterConfiguration: AppSchedulers,
    internal val inspectionRepository: InspectionRepository2,
    private val imageLoader: ImageLoader,
    private val serviceRepository: ServiceRepository,
    internal val statusRepository: StatusRepository,
    private val resourceProvider: LocalizedStrings,
    private val inspectionSearchInteractor: InspectionSearchUseCase
) : BaseDeviceStatus() {

    /**
     * Supplies the background and main schedulers that fetchInsuredData, postContract,
     * postInsured, postInsuredObject, archiveInspection and fetchContracts attach to the raw
     * request before RetryTransformer wraps it; the other network calls here leave threading to
     * the subscriber.
     */
    private val presenterConfiguration: AppSchedulers

    init {
        this.presenterConfiguration = presenterConfiguration
    }

    /**
     * Carries an inspection id, together with the unsent flag resolved by
     * fetchInspectionFromCache, into the fetchInspectionDynamic call.
     */
    private class InspectionRequest(val inspectionId: Long, val isUnsentInspection: Boolean)

    /**
     * Keys statuses by alias; if two share an alias the later one wins, and a null alias is an
     * ordinary key.
     */
    private fun buildStatusMap(
        inspectionEntityList: List<StatusModel>
    ): Map<String?, StatusModel> {
        return inspectionEntityList.associate { it.alias to it }
    }

    /**
     * Copies only the four colour fields from the status in list whose alias matches; with no
     * match the colours come from StatusModel.createEmpty(), and alias, name and date are left
     * untouched. The lookup map is rebuilt on every call.
     */
    private fun applyInspectionDataFromMap(
        inspection: StatusModel,
        list: List<StatusModel>
    ) {
        val m = buildStatusMap(list)
        val f = m[inspection.alias]
        val foundStatus = f ?: StatusModel.createEmpty()
        inspection.shortColor = foundStatus.shortColor
        inspection.descriptionColor = foundStatus.descriptionColor
        inspection.listShortColor = foundStatus.listShortColor
        inspection.listDescriptionColor = foundStatus.listDescriptionColor
    }

    /**
     * For each inspection with unsent changes, reloads its detail from the cache and stores the
     * name built by buildInspectionName in its hash; the others pass through. The result is the
     * input list itself, so order is kept although flatMap may finish items out of order, and
     * every hash is already set because toList waits for all items.
     */
    private fun loadUnsentInspections(
        inspectionList: List<InspectionModel>,
        processOfflineInteractor: InspectionProcessNetworkRepository
    ): Observable<List<InspectionModel>> {
        return Observable.from(inspectionList).flatMap { inspection ->
            inspectionRepository.hasUnsentChanges(inspection.id)
                .flatMap { unsentDataExist ->
                    if (unsentDataExist) {
                        // fromCache = true reads only the stored detail, and isUnsentInspection =
                        // false sends it through the full overlay path of fetchInspectionDynamic.
                        fetchInspectionDynamic(
                            inspection.id,
                            isUnsentInspection = false,
                            processOfflineInteractor = processOfflineInteractor,
                            fromCache = true
                        )
                            .flatMap {
                                inspectionRepository.buildInspectionName(
                                    it.processes.values.toList(),
                                    it.processFiles,
                                    it.image
                                ).map { b ->
                                    inspection.hash = b
                                    inspection
                                }
                            }
                    } else {
                        Observable.just(inspection)
                    }
                }
        }
            .toList()
            .map { inspectionList }
    }

    /**
     * Reconciles an inspection's status with local unsent data by mutating inspectionDynamic in
     * place; processes is the status list for the inspection's service. Draft and sending
     * statuses, and contract with nothing unsent, keep the server status and only take colours;
     * with unsent data the status is rebuilt from local processes; otherwise only the colours
     * change.
     */
    internal fun syncInnerInspection(
        inspectionId: Long,
        inspectionDynamic: StatusModel,
        processes: List<StatusModel>
    ) {
        // Blocks the calling thread until the repository answers; the same holds for every
        // toBlocking call below.
        val unsentDataExist = inspectionRepository.hasUnsentData(inspectionId).toBlocking().first()
        val forbidAliases = listOf(StatusModel.statusDraft, StatusModel.statusSending)

        // && binds tighter than ||, so this reads draft or sending, or (contract and nothing
        // unsent). Example: alias contract with unsent data gives false and goes on to the rebuild
        // below.
        val applyServerDate =
            forbidAliases.contains(inspectionDynamic.alias) || (inspectionDynamic.alias == StatusModel.statusContract) && (!unsentDataExist)

        if (applyServerDate) {
            applyInspectionDataFromMap(inspectionDynamic, processes)
            return
        }

        if (unsentDataExist) {
            // the status is rebuilt from the locally stored processes
            try {
                val inspectionModel =
                    inspectionRepository.loadInspectionDetail(inspectionId).toBlocking().first()
                // A null detail leaves inspectionDynamic completely unchanged, colours included.
                if (inspectionModel != null) {
                    val innerInspectionId =
                        inspectionRepository.getInnerInspectionId(inspectionId).toBlocking()
                            .first()

                    val processList = mutableListOf<ProcessModel>()
                    // Stored process models are preferred; a failure loading them is printed and
                    // swallowed, and an empty result falls back to the processes held in the
                    // cached detail.
                    try {
                        val storedProcesses =
                            inspectionRepository.getProcessModels(inspectionId).toBlocking()
                                .first()
                        processList.addAll(storedProcesses)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (processList.isEmpty()) {
                        processList.addAll(inspectionModel.processes.values)
                    }
                    // The rebuilt status is derived from the inner id, the chosen processes, the
                    // detail's offlineMoment and the service's status list.
                    val unSentInspectionStatus = inspectionRepository.buildInspectionStatus(
                        innerInspectionId,
                        processList,
                        inspectionModel.offlineMoment,
                        processes
                    )
                    val unSentInspectionStatusAlias = unSentInspectionStatus.alias

                    // A local expertise status does not override a server contract status; the
                    // server one stays and only the colours are refreshed.
                    if (unSentInspectionStatusAlias == StatusModel.statusExpertise && inspectionDynamic.alias == StatusModel.statusContract) {
                        applyInspectionDataFromMap(inspectionDynamic, processes)
                        return
                    }
                    // isSelected is set only when the aliases differ and is never cleared here, so
                    // a true value from an earlier call survives.
                    if (inspectionDynamic.alias != unSentInspectionStatus.alias) {
                        inspectionDynamic.isSelected = true
                    }
                    // From here on every displayed field comes from the locally rebuilt status
                    // rather than the server's.
                    inspectionDynamic.alias = unSentInspectionStatus.alias
                    inspectionDynamic.name = unSentInspectionStatus.name
                    inspectionDynamic.date = unSentInspectionStatus.date
                    inspectionDynamic.shortColor = unSentInspectionStatus.shortColor
                    inspectionDynamic.listShortColor = unSentInspectionStatus.listShortColor
                    inspectionDynamic.descriptionColor = unSentInspectionStatus.descriptionColor
                    inspectionDynamic.listDescriptionColor =
                        unSentInspectionStatus.listDescriptionColor
                }
            } catch (e: Exception) {
                // Any failure in the blocking lookups or in buildInspectionStatus lands here;
                // because the field copies come last, the status then keeps its server values
                // without even the colour refresh.
                e.printStackTrace()
            }
        } else {
            // Reaching this branch means nothing is unsent and the alias is not draft, sending or
            // contract, so only the colours change.
            applyInspectionDataFromMap(inspectionDynamic, processes)
        }
    }

    /**
     * Fetches the detail from the server with retries, clears pendingSync, prefetches its media,
     * saves it and passes its status to unSentFileInteractor.updateInspectionStatus. Failures of
     * the save or the status update are swallowed and the fetched model is still emitted; a failed
     * request propagates as an error.
     */
    internal fun fetchInspectionUpdateCache(
        inspectionId: Long,
        isUnsentInspection: Boolean = false
    ): Observable<InspectionDynamicModel> {
        return RetryTransformer<InspectionDynamicResponse>()
            .applyRetry(networkClient.inspectionDynamic(inspectionId, appState.token))
            .map { it.inspectionDynamicModel }
            .flatMap { inspectionDynamic: InspectionDynamicModel ->
                inspectionDynamic.pendingSync = false

                // Every file of every process result is prefetched by url; video steps also
                // prefetch hiResUrl.
                for (c: ProcessResultModel in inspectionDynamic.processFiles) {
                    for (f: MediaFileModel in c.files) {
                        imageLoader.prefetch(f.url)

                        if (f.stepType == MediaFileModel.videoType) {
                            imageLoader.prefetch(f.hiResUrl)
                        }
                    }
                }
                // The model is emitted only after the save and then the status update, so a
                // subscriber receives a detail that has already been written.
                inspectionRepository.saveInspectionDetail(inspectionDynamic)
                    .flatMap {
                        unSentFileInteractor.updateInspectionStatus(
                            inspectionDynamic.id,
                            inspectionDynamic.statusModel,
                            isUnsentInspection
                        )
                    }
                    .map { inspectionDynamic }
                    .onErrorResumeNext { Observable.just(inspectionDynamic) }
            }
    }

    /**
     * Schedulers are attached to the raw request, RetryTransformer then wraps it, and only the
     * insured part of the response is emitted.
     */
    fun fetchInsuredData(
        inspectionId: Long
    ): Observable<InsuredRequestModel> {
        return RetryTransformer<InsuredResponse>().applyRetry(
            networkClient.insured(inspectionId, appState.token)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
            .map { insured ->
                insured.insured
            }
    }

    /**
     * Builds the stage list in a fixed order: form groups sorted by ord as type 0, processes
     * sorted by ord as type 1, an archive stage of type 3 when the expertise was denied, and last
     * a review stage of type 2 when the sendToReview feature is on. Each section numbers its
     * stages from 0. allStagesPassive turns false whenever a group or process gets a status other
     * than 3, and it decides the review stage's status.
     */
    fun buildInspectionStages(
        inspectionDynamicModel: InspectionDynamicModel, features: List<String>
    ): List<InspectionStageModel> {
        val inspectionStageModels = ArrayList<InspectionStageModel>()
        // stays true while no stage is waiting for the user
        var allStagesPassive = true
        // sortedBy is stable, so groups with equal ord keep their incoming order.
        val sortedGroupBySortOrder = inspectionDynamicModel.formDataList.sortedBy { it.ord }
        for ((index, groupModel) in sortedGroupBySortOrder.withIndex()) {
            // The first visible field of the group that has no value yet.
            val firstEmptyField =
                groupModel.fields.firstOrNull { it.isVisible && it.value?.text.isNullOrEmpty() }

            // A group gets status 1 only when it is editable, has an empty visible field and the
            // editForm feature is present; every other group gets 3. Example: an editable group
            // whose visible fields are all filled gets 3 even with editForm.
            val resolution = if (groupModel.isEditable && firstEmptyField != null && features.contains(
                    ProcessAction.editForm.toString()
                )
            ) {
                allStagesPassive = false
                1
            } else {
                3
            }
            inspectionStageModels.add(
                InspectionStageModel(
                    index, groupModel.title, 0,
                    resolution, "", groupModel.category
                )
            )
        }

        // Results are matched to a process by processType; a process with no matching result takes
        // the empty-results branch below.
        val sortedProcesses = inspectionDynamicModel.processes.values.sortedBy { it.ord }
        for ((index, processModel) in sortedProcesses.withIndex()) {
            val results = ArrayList<ProcessResultModel>()
            for (result in inspectionDynamicModel.processFiles) {
                if (result.processType == processModel.processType) {
                    results.add(result)
                }
            }
            // The checks run in this order and the first that applies decides: hidden, no results,
            // any needRetake, any isRequired, not completed by the user, editProcessSteps missing,
            // otherwise 5. A missing feature in an earlier branch gives 3 without trying later
            // ones. Example: results with none needing a retake or required, isCompletedByUser
            // true and editProcessSteps present yield 5.
            val resolution: Int
            if (processModel.isHidden) {
                resolution = 3
            }
            // no result has been sent for the process yet
            else if (results.isEmpty()) {
                if (!features.contains(ProcessAction.createProcess.toString())) {
                    resolution = 3
                } else {
                    resolution = 0
                    allStagesPassive = false
                }
            }
            // at least one step of the process has to be retaken
            else if (results.any { it.needRetake }) {
                // Either repeatSteps or editProcessSteps is enough for a retake to keep the stage
                // open.
                if (!features.contains(ProcessAction.repeatSteps.toString()) && !features.contains(ProcessAction.editProcessSteps.toString())) {
                    resolution = 3
                } else {
                    resolution = 1
                    allStagesPassive = false
                }
            }
            // at least one required step is not completed
            else if (results.any { it.isRequired }) {
                // Required steps need editProcessSteps; repeatSteps alone does not count here.
                if (!features.contains(ProcessAction.editProcessSteps.toString())) {
                    resolution = 3
                } else {
                    resolution = 1
                    allStagesPassive = false
                }
            } else if (!processModel.isCompletedByUser) {
                resolution = 3
            } else if (!features.contains(ProcessAction.editProcessSteps.toString())) {
                resolution = 3
            } else {
                resolution = 5
                allStagesPassive = false
            }

            inspectionStageModels.add(
                InspectionStageModel(
                    index,
                    processModel.name,
                    1,
                    resolution, processModel.processType, null
                )
            )
        }

        // isActiveStatus is false for expertise, contract and client agreement aliases, as decided
        // by isInspectionFinal.
        val isActiveStatus = !isInspectionFinal(inspectionDynamicModel)
        var reviewStage: InspectionStageModel? = null
        // Review status: every other stage at 3 with an active status gives 3, every other stage
        // at 3 with a final status gives 0, and any open stage gives 4. Without sendToReview no
        // review stage is added at all.
        if (features.contains(ProcessAction.sendToReview.toString())) {
            reviewStage = if (allStagesPassive) {
                if (isActiveStatus)
                    InspectionStageModel(
                        0,
                        resourceProvider.inspectionDetailTransferToReview,
                        2,
                        3, "", null
                    )
                else
                    InspectionStageModel(
                        0,
                        resourceProvider.inspectionDetailTransferToReview,
                        2,
                        0, "", null
                    )
            } else {
                InspectionStageModel(
                    0,
                    resourceProvider.inspectionDetailTransferToReview,
                    2,
                    4, "", null
                )
            }
        }

        //If the inspection is rejected
        if (inspectionDynamicModel.statusModel.alias == StatusModel.statusDenyExpertise)
            // The archive stage has type 3 and status 0 and is added before the review stage, so
            // review stays last.
            inspectionStageModels.add(
                InspectionStageModel(
                    0,
                    resourceProvider.inspectionDetailTransferToArchive,
                    3,
                    0, "", null
                )
            )

        if (reviewStage != null) {
            inspectionStageModels.add(reviewStage)
        }

        return inspectionStageModels
    }

    /**
     * Returns the first stage whose status is not 3. With stageId, only stages after the first one
     * with that processType are searched; if none matches, indexOfFirst gives -1, from is 0 and
     * the whole list is searched. Example: four stages with the match at index 1 search indices 2
     * and 3; a match at the last index leaves an empty list and returns null.
     */
    fun getNextInspectionStage(
        inspectionStages: List<InspectionStageModel>, stageId: String? = null
    ): InspectionStageModel? {
        var inspectionStages = inspectionStages
        if (stageId != null) {
            // search for the desired step
            val i = inspectionStages.indexOfFirst { it.processType == stageId }
            val from = i + 1
            // from + 1 <= size is the same as from < size, so subList never receives a start past
            // the end.
            if (from + 1 <= inspectionStages.size) {
                inspectionStages = inspectionStages.subList(from, inspectionStages.size)
            } else {
                inspectionStages = emptyList()
            }
        }
        for (inspectionStage in inspectionStages) {
            if (inspectionStage.status != 3)
                return inspectionStage
        }
        return null
    }

    /**
     * Posts the SMS code with the session and offlineMoment, with retries and no scheduler
     * changes.
     */
    fun confirmSmsCode(
        inspectionId: Long,
        session: String,
        smsCode: String,
        offlineMoment: String
    ): Observable<ReasonsListResponse> {
        return RetryTransformer<ReasonsListResponse>()
            .applyRetry(networkClient.inspectionAgreementVerify(inspectionId, session, smsCode, appState.token, offlineMoment))
    }

    /**
     * Expertise, contract and client agreement count as final; buildInspectionStages uses this to
     * pick the review stage's status.
     */
    fun isInspectionFinal(inspectionDynamicModel: InspectionDynamicModel): Boolean {
        return ((inspectionDynamicModel.statusModel.alias == StatusModel.statusExpertise) || (inspectionDynamicModel.statusModel.alias == StatusModel.statusContract) || (inspectionDynamicModel.statusModel.alias == StatusModel.statusClientAgreement))
    }

    /**
     * Drops online process files whose processHash already belongs to a synced local process and
     * hands the rest, with the inner id, to loadProcessFiles; an inspection whose inner id is not
     * above 0 gets the online list back unchanged.
     */
    fun syncProcessFiles(
        inspectionId: Long, onlineProcessFiles: List<ProcessResultModel>
    ): Observable<List<ProcessResultModel>> {
        return inspectionRepository.getInnerInspectionId(inspectionId)
            .flatMap { innerInspectionId ->
                if (innerInspectionId > 0) {
                    // Blocks inside flatMap until the synced processes are loaded.
                    val statuses =
                        inspectionRepository.getSyncedProcesses(inspectionId).toBlocking().first()
                    // The map is keyed by nullable hash, so one synced entry with a null hash also
                    // filters out every online file whose hash is null. Example: synced hashes a
                    // and b with online files a and c pass only c to loadProcessFiles.
                    val map = LinkedHashMap<String?, InspectionProcessEntity>()
                    for (entry in statuses) {
                        map[entry.processHash] = entry
                    }

                    val list = ArrayList<ProcessResultModel>()
                    for (model in onlineProcessFiles) {
                        if (map[model.processHash] == null) list.add(model)
                    }

                    inspectionRepository.loadProcessFiles(
                        innerInspectionId, list
                    )
                } else {
                    Observable.just(onlineProcessFiles)
                }
            }
    }

    /**
     * Serialises the request with Gson into a JSON string for the client to post, with schedulers
     * and retries as in the other post methods.
     */
    fun postContract(
        inspectionId: Long, contractRequest: ContractRequestModel
    ): Observable<ReasonsListResponse> {
        val gson = Gson()
        val contractJson = gson.toJson(contractRequest);
        return RetryTransformer<ReasonsListResponse>().applyRetry(
            networkClient.postContract(inspectionId, contractJson, appState.token)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }

    /**
     * Before the post, each present document path of the insured person and of the optional owner
     * is queued through saveUnSentEntity2 under insured or owner and driveLicense or passport.
     * These calls run when postInsured is called, not on subscription, so they take effect even if
     * the post fails or the result is never subscribed.
     */
    fun postInsured(
        inspectionId: Long, insuredModel: InsuredRequestModel
    ): Observable<ReasonsListResponse> {
        val gson = Gson()
        val insuredJson = gson.toJson(insuredModel);
        val objectDocuments = insuredModel.insuredModel.documents
        if (objectDocuments.driveLicenseFilePath != null) {
            unSentFileInteractor.saveUnSentEntity2(
                inspectionId,
                "insured",
                "driveLicense",
                objectDocuments.driveLicenseFilePath!!
            )
        }
        if (objectDocuments.passportFilePath != null) {
            unSentFileInteractor.saveUnSentEntity2(inspectionId,
                "insured",
                "passport",
                objectDocuments.passportFilePath!!)
        }
        // Without ownerModel, only the insured person's documents are queued.
        val insuredModelCopy = insuredModel.ownerModel
        if (insuredModelCopy != null) {
            val ownerDocuments = insuredModelCopy.documents
            if (ownerDocuments.driveLicenseFilePath != null) {
                unSentFileInteractor.saveUnSentEntity2(inspectionId,
                    "owner",
                    "driveLicense",
                    ownerDocuments.driveLicenseFilePath!!)
            }
            if (ownerDocuments.passportFilePath != null) {
                unSentFileInteractor.saveUnSentEntity2(inspectionId,
                    "owner",
                    "passport",
                    ownerDocuments.passportFilePath!!)
            }
        }
        return RetryTransformer<ReasonsListResponse>().applyRetry(
            networkClient.postInsured(inspectionId, insuredJson, appState.token)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }

    /**
     * Same pattern as postContract: the object is serialised with Gson and posted with schedulers
     * and retries.
     */
    fun postInsuredObject(
        inspectionId: Long, insuredObject: InsureObjectModel
    ): Observable<ReasonsListResponse> {
        return RetryTransformer<ReasonsListResponse>().applyRetry(
            networkClient.postObject(inspectionId, Gson().toJson(insuredObject), appState.token)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }

    /**
     * Requests an SMS for the inspection and emits only the session string from the response.
     */
    fun fetchSession(inspectionId: Long, offlineMoment: String): Observable<String> {
        return RetryTransformer<SessionDataResponse>()
            .applyRetry(networkClient.requestInspectionSms(inspectionId, appState.token, offlineMoment))
            .map { response ->
                response.sessionDataModel.session
            }
    }

    /**
     * Clears errorMessage on every stored list model and saves each one again, emitting true once
     * all saves finish. An empty list emits true straight away; a failed load or save propagates
     * as an error.
     */
    fun sendUnsentInspections(): Observable<Boolean> {
        return inspectionRepository.loadInspectionListModels()
            .flatMap { inspectionModels: List<InspectionModel> ->
                if (inspectionModels.isEmpty()) {
                    Observable.just(true)
                } else {
                    Observable.from(inspectionModels)
                        .flatMap { inspection ->
                            inspection.errorMessage = ""
                            inspectionRepository.saveInspectionList(inspection)
                        }
                        .toList()
                        .map { true }
                }
            }
    }

    /**
     * Loads the cached detail, sets its quick payout and saves it; the emitted value is the model
     * passed in, not one read back.
     */
    fun applyQuickPayout(
        inspectionId: Long,
        isUnsentInspection: Boolean,
        quickPayoutModel: QuickPayoutModel,
        processOfflineInteractor: InspectionProcessNetworkRepository
    ): Observable<QuickPayoutModel> {
        return fetchInspectionFromCache(inspectionId, isUnsentInspection, processOfflineInteractor)
            .flatMap { inspection ->
                inspection.quickPayoutModel = quickPayoutModel
                inspectionRepository.saveInspectionDetail(inspection)
            }
            .map {
                quickPayoutModel
            }
    }

    /**
     * Requests archiving with retries on the chosen schedulers.
     */
    fun archiveInspection(inspectionId: Long): Observable<ReasonsListResponse> {
        return RetryTransformer<ReasonsListResponse>().applyRetry(
            networkClient.archive(inspectionId, appState.token)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }

    fun fetchContracts(inspectionId: Long): Observable<ContractDataResponse> {
        return RetryTransformer<ContractDataResponse>().applyRetry(
            networkClient.contract(inspectionId, appState.token)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }

    /**
     * Emits only the agreement mode from the response; no schedulers are attached.
     */
    fun fetchAgreementMode(
        inspectionId: Long, offlineMoment: String
    ): Observable<InspectionAgreementModel> {
        return RetryTransformer<InspectionAgreementResponse>()
            .applyRetry(networkClient.inspectionAgreement(inspectionId, appState.token, offlineMoment))
            .map {
                it.inspectionAgreementMode
            }
    }

    /**
     * Unsent inspections come straight from getUnsentInspectionModel with no overlay. Others start
     * from the network copy, or from the cache when fromCache is true, then take inner processes,
     * stored groups and completion flags, and finally the process files returned by
     * syncProcessFiles. The steps run one after another, each mutating the same model.
     */
    fun fetchInspectionDynamic(
        inspectionId: Long,
        isUnsentInspection: Boolean,
        processOfflineInteractor: InspectionProcessNetworkRepository,
        fromCache: Boolean = false
    ): Observable<InspectionDynamicModel> {
        return (if (isUnsentInspection) {
            inspectionRepository.getUnsentInspectionModel(inspectionId)
        } else {
            // the network copy falls back to the cached one on error
            val inspectionModel = if (!fromCache) {
                // initialized records whether serviceExists found the service's scheme locally.
                fetchInspectionUpdateCache(inspectionId)
                    .flatMap { inspectionDynamicModel ->
                        serviceRepository.serviceExists(inspectionDynamicModel.serviceModel.id)
                            .map { schemeInCache ->
                                inspectionDynamicModel.initialized = schemeInCache
                                // If the scheme is cached, the pending flag reflects unsent local
                                // changes; otherwise it stays false as set in
                                // fetchInspectionUpdateCache.
                                if (schemeInCache) {
                                    // toBlocking waits inside map, so this step holds its thread
                                    // until the repository answers.
                                    inspectionDynamicModel.pendingSync = inspectionRepository
                                        .hasUnsentChanges(inspectionDynamicModel.id)
                                        .toBlocking().first()
                                }
                                inspectionDynamicModel
                            }
                    }
                    .onErrorResumeNext { inspectionRepository.loadInspectionDetail(inspectionId).map { it!! } }
            } else {
                // map { it!! } turns a missing cached detail into a NullPointerException error.
                inspectionRepository.loadInspectionDetail(inspectionId).map { it!! }
            }
            // If any step up to the inner-process overlay fails, including a failed cache fallback
            // after a failed request, the following onErrorResumeNext reloads the cached detail
            // once more; that copy skips the inner-process overlay but still passes through the
            // later steps.
            inspectionModel
                .flatMap { inspection ->
                    inspectionRepository.getInnerInspectionId(inspection.id)
                        .flatMap { innerInspectionId ->
                            if (innerInspectionId > 0) {
                                // Inner processes replace the whole processes map, keyed by
                                // processType, so a type missing from the inner result disappears
                                // and a repeated type keeps its last entry.
                                processOfflineInteractor.getInnerProcesses(innerInspectionId, inspection)
                                    .map { processResult ->
                                        inspection.processes =
                                            processResult.processes.associate { it.processType to it }.toMutableMap()
                                        inspection
                                    }
                            } else {
                                Observable.just(inspection)
                            }
                        }
                }
                .onErrorResumeNext { inspectionRepository.loadInspectionDetail(inspectionId).map { it!! } }
                .flatMap { inspection -> Observable.just(inspection) }
                .flatMap { inspection ->
                    inspectionRepository.getInnerInspectionId(inspectionId)
                        .flatMap { innerInspectionId ->
                            Observable.zip(
                                inspectionRepository.getGroupsForInspection(innerInspectionId, inspection.formDataList),
                                inspectionRepository.loadCompletedProcessQueries(innerInspectionId)
                            ) { groups, processesIsCompleted ->
                                inspection.formDataList = groups.toMutableList()
                                // Groups are always replaced by getGroupsForInspection, even when
                                // the inner id is not above 0. Every completed query with the same
                                // processType writes isCompletedByUser, so the last match wins,
                                // and a process with no match keeps its value.
                                for (processModel in inspection.processes.values) {
                                    processesIsCompleted
                                        .filter { it.processType == processModel.processType }
                                        .forEach { processModel.isCompletedByUser = it.completeProcessPostModel.isCompletedByUser }
                                }
                                inspection
                            }
                        }
                }
                .flatMap { inspection ->
                    syncProcessFiles(inspectionId, inspection.processFiles)
                        .map { processFiles ->
                            inspection.processFiles = processFiles.toMutableList()
                            // Process files become the syncProcessFiles result, which for an
                            // inspection with an inner id is what loadProcessFiles returns for the
                            // files not yet synced.
                            inspection
                        }
                }
        }).map { inspectionDynamicModel -> inspectionDynamicModel }
    }

    /**
     * Fetches and stores the server detail like fetchInspectionUpdateCache, but prefetches only
     * url, leaves pendingSync and the status update alone and lets save errors propagate; emits
     * true once saved.
     */
    fun fetchInspectionAndCacheFiles(inspectionId: Long): Observable<Boolean> {
        return RetryTransformer<InspectionDynamicResponse>()
            .applyRetry(networkClient.inspectionDynamic(inspectionId, appState.token))
            .map { it.inspectionDynamicModel }
            .flatMap { inspectionDynamic: InspectionDynamicModel ->
                for (mediaFileModel in inspectionDynamic.processFiles.flatMap { it.files }) {
                    imageLoader.prefetch(mediaFileModel.url)
                }
                inspectionRepository.saveInspectionDetail(inspectionDynamic)
                    .map { true }
            }
    }

    /**
     * For an inspection flagged unsent, isInspectionUnsent decides whether it is still treated as
     * unsent; otherwise false is used. Either way the detail is read with fromCache = true.
     */
    fun fetchInspectionFromCache(
        inspectionId: Long,
        isUnsentInspection: Boolean,
        processOfflineInteractor: InspectionProcessNetworkRepository
    ): Observable<InspectionDynamicModel> {
        val inspectionModel = if (isUnsentInspection) {
            inspectionRepository.isInspectionUnsent(inspectionId)
                .map { InspectionRequest(inspectionId, it) }
        } else {
            Observable.just(InspectionRequest(inspectionId, false))
        }
        return inspectionModel.flatMap { inspection ->
            fetchInspectionDynamic(inspection.inspectionId, inspection.isUnsentInspection, processOfflineInteractor, true)
        }
    }

    /**
     * After the refresh, each inspection's cached detail is fetched and passed to indexInspection;
     * an error from any one item ends that pass and the model is emitted as it is, and checkIndex
     * runs before the final emission. The local variables below are shared by the lambdas of one
     * call.
     */
    fun loadInspectionData(
        processOfflineInteractor: InspectionProcessNetworkRepository, fetchNetwork: Boolean
    ): Observable<InspectionsDataModel> {
        val mergedInspections = ArrayList<InspectionModel>()
        var lastInspection: InspectionModel? = null
        var unsentInspections: List<InspectionModel> = emptyList()
        // Snapshot of the stored list keyed by id, taken before the server request; used below to
        // tell new inspections from known ones.
        var savedInspections: Map<Long, InspectionModel> = emptyMap()
        var syncedCount = 0
        var inspectionsCount = 0
        var savedCount = 0
        // Status lists keyed by service id; if the initial zip fails it stays empty, so lookups in
        // the fallback find nothing.
        var statusMap: Map<Long, List<StatusModel>> = LinkedHashMap()

        return Observable.zip(
            inspectionRepository.loadInspectionListModels(),
            statusRepository.getStatusMap()
        ) { inspectionEntities: List<InspectionModel>, statusModelMap: Map<Long, List<StatusModel>> ->
            savedInspections = inspectionEntities.associateBy { it.id }
            statusMap = statusModelMap
            true
        }.flatMap {
            // it.data!! turns a response without data into an error that reaches the fallback
            // below.
            RetryTransformer<DataResponse>()
                .applyRetry(networkClient.inspections(appState.token))
                .map { it.data!! }
        }.flatMap { inspectionsData ->
            // inspections removed on the server are deleted locally
            (if (inspectionsData.deprecatedIds.isNotEmpty()) {
                Observable.from(inspectionsData.deprecatedIds)
                    .flatMap { inspectionRepository.deleteInspection(it) }
                    .toList()
                    .map { true }
            } else {
                Observable.just(true)
            }).map { inspectionsData }
        }.flatMap { inspectionsData ->
            appState.features = inspectionsData.features ?: emptyList()
            saveServerInspections(inspectionsData.items ?: emptyList())
                .map {
                    // unsentInspections holds the offline-only inspections that
                    // saveServerInspections reports for this server list.
                    unsentInspections = it
                    inspectionsData
                }
        }.map { inspectionsData ->
            inspectionsCount = inspectionsData.items?.size ?: 0
            // Each server item's image and logo are prefetched.
            inspectionsData.items?.forEach { inspection ->
                imageLoader.prefetch(inspection.image)
                imageLoader.prefetch(inspection.logoIcon)
            }
            inspectionsData
        }.flatMap { inspectionsData ->
            inspectionRepository.deleteInspectionsNotIn(inspectionsData.items.orEmpty())
                .take(1)
                .map { inspectionsData }
        }.flatMap { inspectionsData ->
            for (inspection in inspectionsData.items.orEmpty()) {
                // Statuses are reconciled when fetchNetwork is true or the inspection was not
                // stored before this call. Example: with fetchNetwork false, a stored id 7 keeps
                // its status while a new id 9 is synced. status!! throws on a missing status,
                // which sends the whole call to the fallback.
                if (fetchNetwork || !savedInspections.containsKey(inspection.id)) {
                    val statuses = statusMap[inspection.serviceModel.id] ?: ArrayList()
                    syncInnerInspection(inspection.id, inspection.status!!, statuses)
                    syncedCount++
                } else {
                    savedCount++
                }
                lastInspection = inspection
                mergedInspections.add(inspection)
            }
            // Offline-only inspections follow the server ones.
            mergedInspections.addAll(unsentInspections)
            Observable.just(
                InspectionsDataModel(inspectionsData.deprecatedIds, mergedInspections, isOfflineMode())
            )
        }.onErrorResumeNext { throwable ->
            throwable.printStackTrace()
            // A fatal ResponseException is passed on as the error; any other error is answered
            // from local data.
            if (throwable is ResponseException && throwable.fatal) {
                Observable.error<InspectionsDataModel>(throwable)
            } else {
                // The fallback reloads the stored list, recomputes hashes for inspections with
                // unsent changes, reconciles every status, saves the list again and appends
                // offline-only ones; a failure before the save turns the list into an empty one.
                inspectionRepository.loadInspectionListModels()
                    .flatMap { inspectionModels ->
                        loadUnsentInspections(inspectionModels, processOfflineInteractor)
                    }
                    .flatMap { inspectionModels ->
                        Observable.from(inspectionModels)
                            .map { inspection ->
                                val statuses = statusMap[inspection.serviceModel.id] ?: ArrayList()
                                syncInnerInspection(inspection.id, inspection.status!!, statuses)
                                inspection
                            }
                            .toList()
                            .map { inspectionModels }
                    }
                    .onErrorReturn { emptyList() }
                    .flatMap { serverInspections ->
                        saveServerInspections(serverInspections)
                            .map { unSentInspections ->
                                val inspections = ArrayList<InspectionModel>()
                                inspections.addAll(serverInspections)
                                inspections.addAll(unSentInspections)
                                inspections
                            }
                    }
                    .map { inspectionModels ->
                        val isOffline = if (throwable is ReasonException) {
                            throwable.recoverable
                        } else {
                            isOfflineMode()
                        }
                        val message = if (isOffline) {
                            resourceProvider.errorNetworkConnection
                        } else {
                            resourceProvider.networkError2
                        }
                        val inspectionsDataModel =
                            InspectionsDataModel(emptyList(), inspectionModels, isOffline)
                        if (inspectionModels.isEmpty()) {
                            inspectionsDataModel.error = ReasonException(message, isOffline)
                        }
                        inspectionsDataModel
                    }
            }
        }.flatMap { dataModel: InspectionsDataModel ->
            Observable.from(dataModel.items ?: emptyList())
                .flatMap { inspection ->
                    fetchInspectionDynamic(inspection.id, inspection.isSelected, processOfflineInteractor, true)
                        .flatMap { inspectionSearchInteractor.indexInspection(it, inspection.isSelected) }
                }
                .toList()
                .map { dataModel }
                .onErrorReturn { dataModel }
        }.flatMap { dataModel: InspectionsDataModel ->
            inspectionSearchInteractor.checkIndex().map { dataModel }
        }
    }

    /**
     * Follows the same steps as the fallback of loadInspectionData, starting from the stored list:
     * hashes, statuses, a save, offline-only inspections appended, then search indexing from the
     * cache. The offline flag always comes from the preference.
     */
    fun loadInspectionsFromServer(processOfflineInteractor: InspectionProcessNetworkRepository): Observable<InspectionsDataModel> {
        return inspectionRepository.loadInspectionListModels()
            .flatMap { inspectionModels ->
                loadUnsentInspections(inspectionModels, processOfflineInteractor)
            }
            .flatMap { inspectionModels ->
                statusRepository.getStatusMap().flatMap { statusMap ->
                    Observable.from(inspectionModels)
                        .map { inspection ->
                            val statuses = statusMap[inspection.serviceModel.id] ?: ArrayList()
                            // A missing status throws here and, through onErrorReturn, empties the
                            // whole list rather than skipping one item.
                            syncInnerInspection(inspection.id, inspection.status!!, statuses)
                            inspection
                        }
                        .toList()
                        .map { inspectionModels }
                }
            }
            .onErrorReturn { emptyList() }
            .flatMap { serverInspections ->
                saveServerInspections(serverInspections)
                    .map { unSentInspections ->
                        val inspections = ArrayList<InspectionModel>()
                        inspections.addAll(serverInspections)
                        inspections.addAll(unSentInspections)
                        InspectionsDataModel(emptyList(), inspections, isOfflineMode())
                    }
            }
            .flatMap { dataModel ->
                Observable.from(dataModel.items ?: emptyList())
                    .flatMap { inspection ->
                        fetchInspectionDynamic(inspection.id, inspection.isSelected, processOfflineInteractor, true)
                            .flatMap { inspectionSearchInteractor.indexInspection(it, inspection.isSelected) }
                    }
                    .toList()
                    .map { dataModel }
                    .onErrorReturn { dataModel }
            }
    }

    /**
     * Stores the list rows and answers with the inspections created offline that the list lacks.
     */
    private fun saveServerInspections(inspections: List<InspectionModel>): Observable<List<InspectionModel>> =
        Observable.from(inspections).flatMap { inspectionRepository.saveInspectionList(it) }.toList()
            .flatMap { inspectionRepository.loadOfflineInspections(inspections) }

    /**
     * Every offline flag in this class reads this preference, except where a ReasonException
     * supplies its own.
     */
    private fun isOfflineMode(): Boolean {
        return appState.isAllowAddInspections()
    }

    /**
     * An Rx Func1 that ignores its input inspection and returns the list it was built with.
     */
    class ConstantInspectionsMapper(private val items: List<InspectionModel>) : Func1<InspectionModel, List<InspectionModel>> {
        override fun call(inspection: InspectionModel): List<InspectionModel> {
            return items
        }
    }

    /**
     * Maps any error to an empty list without logging it.
     */
    object EmptyInspectionsOnError : Func1<Throwable, List<InspectionModel>> {
        override fun call(throwable: Throwable): List<InspectionModel> {
            return emptyList()
        }
    }

    /**
     * Returns a new list with the server inspections first and the unsent ones after them.
     */
    private class MergeInspectionsStep(private val serverInspections: List<InspectionModel>) : Func1<List<InspectionModel>, List<InspectionModel>> {
        override fun call(unSentInspections: List<InspectionModel>): List<InspectionModel> {
            val total = ArrayList<InspectionModel>()
            total.addAll(serverInspections)//server inspections
            total.addAll(unSentInspections)
            return total
        }
    }

    /**
     * A Func1 for a flatMap over an InspectionsDataModel; the Ref cells hold the result model and
     * counters so that this step, its nested steps and the caller all read and write the same
     * values.
     */
    internal class SyncInspectionsStep(val interactor: InspectionInteractor, val resultRef: Ref.ObjectRef<InspectionsDataModel?>, val statusesByInspection: Map<Long, List<StatusModel>>, val items: List<InspectionModel>, val hashesByInspection: Map<Long, String>, val totalCount: Ref.IntRef, val unsentInspections: List<InspectionModel>, val forceNetwork: Boolean, val failedCount: Ref.IntRef, val processedCount: Ref.IntRef) : Func1<InspectionsDataModel, Observable<out InspectionsDataModel>> {

        /** The inspections settled in this pass, the unsent ones first. */
        val inspectionsToSave = ArrayList<InspectionModel>()

        /**
         * Reads and writes processedCount.element directly, so changes show wherever that Ref is
         * shared.
         */
        var successCount: Int
            get() = processedCount.element
            set(value) { processedCount.element = value }

        /**
         * Likewise a direct view of failedCount.element.
         */
        var errorCount: Int
            get() = failedCount.element
            set(value) { failedCount.element = value }

        /**
         * Runs after each processed item and rebuilds the result model from the shared cells.
         */
        class SaveSyncResultStep internal constructor(private val step: SyncInspectionsStep) : Func1<Boolean, InspectionsDataModel> {

            override fun call(saved: Boolean): InspectionsDataModel {
                val remainInspections = ArrayList<InspectionModel>()
                // items is reset to the step's own items list, not to what was processed.
                remainInspections.addAll(step.items)

                // The model is ready only when processed equals total plus failed. Example: total
                // 3 and failed 1 need processed 4, which marks it ready with isSubmitted true
                // because failures exist; processed 3 leaves both flags false.
                if (step.processedCount.element == step.totalCount.element + step.failedCount.element) {
                    step.resultRef.element?.isSubmitted = step.failedCount.element > 0
                    step.resultRef.element?.isReady = true
                } else {
                    step.resultRef.element?.isSubmitted = false
                    step.resultRef.element?.isReady = false
                }
                step.resultRef.element?.items = remainInspections
                return step.resultRef.element!!
            }
        }

        /**
         * Stores the incoming model in resultRef and empties its items so that SaveSyncResultStep
         * can refill them. With items, each one passes through ProcessInspectionItem and
         * ProcessSingleInspection, then SaveSyncResultStep, and last() emits only the final model,
         * failing with NoSuchElementException if nothing arrives. With none, it fails with a
         * ReasonException whose text depends on allowAddInspections, which is also passed as its
         * flag.
         */
        override fun call(inspectionsDataModel: InspectionsDataModel): Observable<out InspectionsDataModel> {
            resultRef.element = inspectionsDataModel

            val inspections = ArrayList<InspectionModel>()
            inspections.addAll(inspectionsDataModel.items ?: emptyList())
            resultRef.element?.items = emptyList()

            return if (inspections.isNotEmpty()) {
                Observable.from(inspections)
                        .flatMap(ProcessInspectionItem(this))
                        .flatMap(ProcessSingleInspection(this))
                        .map(SaveSyncResultStep(this))
                        .last()
            } else {
                val r: String
                if (inspectionsDataModel.allowAddInspections) {
                    r = interactor.resourceProvider.inspectionListAddFirstInspection
                } else {
                    r = interactor.resourceProvider.inspectionsListNoAvailableInspections
                }
                Observable.error(ReasonException(r, inspectionsDataModel.allowAddInspections))
            }
        }
    }

    // Names the inspection detail presenter uses
    fun getInspection(
        inspectionId: Long, isUnsentInspection: Boolean, processOfflineInteractor: InspectionProcessNetworkRepository
    ): Observable<InspectionDynamicModel> = fetchInspectionDynamic(inspectionId, isUnsentInspection, processOfflineInteractor)

    fun getStages(inspectionDynamicModel: InspectionDynamicModel, features: List<String>): List<InspectionStageModel> =
        buildInspectionStages(inspectionDynamicModel, features)

    /** Every stage but the review one (type 2) is done (status 3). */
    fun isReadyToSend(inspectionDynamicModel: InspectionDynamicModel): Boolean =
        buildInspectionStages(inspectionDynamicModel, inspectionDynamicModel.features).all { it.type == 2 || it.status == 3 }

    /**
     * Same as fetchAgreementMode.
     */
    fun fetchAgreement(inspectionId: Long, offlineMoment: String): Observable<InspectionAgreementModel> =
        fetchAgreementMode(inspectionId, offlineMoment)

    /**
     * Passes no stageId, so the search starts at the first stage.
     */
    fun findNextStage(inspectionStages: List<InspectionStageModel>): InspectionStageModel? =
        getNextInspectionStage(inspectionStages)
}
