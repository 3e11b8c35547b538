package ru.bradavik.asko.inspection

import com.google.gson.Gson
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import rx.Observable
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.model.ProcessMetaNetwork
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.CurrentProcessDataModel
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.InstructionPostModel
import ru.bradavik.asko.model.NextInstructionAfterMultiStepNetworkQuery
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessStatusesModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider

/**
 * The offline twin of InspectionRepository2 that InteractorSelector hands out for inspections kept
 * on the device. Processes are built from the local store, and a user's completion is queued as a
 * complete_process query, which InspectionUpload sends later. The capture calls (start, steps, a
 * multi step's end, hidden hints) are queued in InspectionQueryRepository under the local ids and
 * answered from the local store; the sender replays them once the inspection has its server id.
 * Each queued row's apiVersion is the call's attempts (the /api/vN of the online call), which the
 * replaying handlers switch on.
 * The other calls go to the server as in InspectionRepository2.
 */
open class InspectionProcessNetworkRepository(
        private val presenterConfiguration: AppSchedulers,
        networkClient: ApiClientFactory,
        unSentFileInteractor: FileSendingPresenter,
        appState: AppPreferences,
        private val phoneStateManager: DeviceInfoProvider,
        systemInteractor: DeviceStatus,
        private val localInspectionRepository: ru.bradavik.asko.inspection2.InspectionRepository2,
        private val inspectionNetworkQueryRepository: ru.bradavik.asko.inspection2.InspectionRepository,
        private val queue: InspectionQueryRepository
) : InspectionRepository2(presenterConfiguration, networkClient, unSentFileInteractor, appState, phoneStateManager, systemInteractor) {

    /**
     * The processes of the local inspection innerInspectionId, with their queued results and
     * completions, in the shape getProcessStatuses gives for a server inspection.
     */
    fun getInnerProcesses(innerInspectionId: Long, inspection: InspectionDynamicModel): Observable<ProcessStatusesModel> {
        return localInspectionRepository.buildProcessModels(innerInspectionId)
                .map { processes -> ProcessStatusesModel(inspection.id, processes, false) }
    }

    /**
     * inspectionId is the local (inner) id here. The completion is queued, not sent.
     */
    override fun completedByUser(inspectionId: Long, processType: String, completed: Boolean, offlineMoment: String, attempts: Int): Observable<Boolean> {
        return inspectionNetworkQueryRepository.createCompleteProcessQuery(inspectionId, processType, completed, attempts)
                .map { true }
    }

    /** Marks the process as completed by the user (or not) for the inspection. */
    fun sendProcess(inspectionId: Long, processType: String, completed: Boolean): Observable<Boolean> =
        completedByUser(inspectionId, processType, completed, ru.bradavik.asko.k.TextUtils2.formatServerDate(java.util.Date()), 1)

    /** inspectionId is the local id: the process is kept on the device and its start queued. */
    override fun startInspectionProcess(inspectionId: Long, hashes: Array<String>?, processType: String, processDataModel: ProcessDataModel?,
                                        processModel: ProcessModel?, requiredSteps: List<String>, phoneStateModel: PhoneStateModel?,
                                        offlineMoment: String, attempts: Int): Observable<ProcessMetaNetwork> {
        val innerProcessHash = java.util.UUID.randomUUID().toString()
        return localInspectionRepository.inspectionProcessRepository.createProcess(inspectionId, innerProcessHash, processType, Gson().toJson(requiredSteps))
                .flatMap { queue.saveNewProcess(inspectionId, innerProcessHash, hashes, processType, processDataModel, phoneStateModel ?: phoneStateManager.deviceInfo, attempts) }
                .flatMap { steps(inspectionId, innerProcessHash) }
                .map { steps -> ProcessMetaNetwork().apply { hash = innerProcessHash; stepCount = steps.size } }
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
    }

    /** The local process's steps (those chosen at its start), from the stored offline catalogue. */
    private fun steps(innerInspectionId: Long, innerProcessHash: String): Observable<List<InstructionModel>> =
            Observable.zip(localInspectionRepository.processStepRepository.getStepsForInspectionProcess(innerInspectionId, innerProcessHash),
                    queue.getNewProcessArgs(innerProcessHash)) { steps, hashes -> steps.filter { hashes == null || it.instructionHash in hashes } }

    /**
     * The first open step of the local process, as the server answers: none queued, or a multi
     * step under its max that was not completed; all taken gives an instruction with no hash, and
     * the local process is marked completed (the replayed start then asks for no reset).
     */
    override fun firstInstruction(inspectionId: Long, processHash: String): Observable<InstructionModel> =
            Observable.zip(steps(inspectionId, processHash), localInspectionRepository.getMultiStepResults(inspectionId, processHash)) { steps, ended ->
                val completed = ended.map { Gson().fromJson(it.queryJsonData, NextInstructionAfterMultiStepNetworkQuery::class.java).instructionHash }
                steps.firstOrNull { step ->
                    val files = queue.getQueuedInstructionHashes(processHash, step.instructionHash!!).toBlocking().first().size
                    files == 0 || step.isMulti && step.instructionHash !in completed && (step.max == 0 || files < step.max)
                } ?: InstructionModel().also { localInspectionRepository.inspectionProcessRepository.completeProcessByHash(processHash).toBlocking().first() }
            }.subscribeOn(presenterConfiguration.backgroundThread).observeOn(presenterConfiguration.mainThread)

    /** Queues on the background thread, then answers the next open step. */
    private fun queued(inspectionId: Long, processHash: String, save: () -> Observable<PutResult>): Observable<InstructionModel> =
            Observable.defer { save() }.subscribeOn(presenterConfiguration.backgroundThread).flatMap { firstInstruction(inspectionId, processHash) }

    override fun nextInstruction(inspectionId: Long, processHash: String, instructionHash: String, index: Int, completed: Boolean, secondFlag: Boolean,
                                 instructionPostModel: InstructionPostModel, ghostModel: GhostModel, offlineMoment: String,
                                 currentProcessDataModel: CurrentProcessDataModel?, phoneStateModel: PhoneStateModel?, attempts: Int) =
            queued(inspectionId, processHash) { queue.saveFileStep(inspectionId, processHash, instructionHash, index, secondFlag, completed,
                    instructionPostModel, ghostModel, phoneStateModel ?: phoneStateManager.deviceInfo, attempts, offlineMoment) }

    override fun videoStepInstruction(inspectionId: Long, processHash: String, instructionHash: String, index: Int, count: Int,
                                      captureResultModel: CaptureResultModel, ghostModel: GhostModel, phoneStateModel: PhoneStateModel?,
                                      offlineMoment: String, currentProcessDataModel: CurrentProcessDataModel?, attempts: Int) =
            queued(inspectionId, processHash) { queue.saveVideoStep(inspectionId, processHash, instructionHash, index, count, captureResultModel,
                    ghostModel, attempts, offlineMoment, phoneStateModel ?: phoneStateManager.deviceInfo) }

    override fun completeMultiStepInstruction(inspectionId: Long, processHash: String, instructionHash: String,
                                              currentProcessDataModel: CurrentProcessDataModel?, phoneStateModel: PhoneStateModel?, attempts: Int) =
            queued(inspectionId, processHash) { queue.saveNextInstructionAfterMulti(inspectionId, processHash, instructionHash,
                    phoneStateModel ?: phoneStateManager.deviceInfo, attempts) }

    override fun hideStepsHint(inspectionId: Long, attempts: Int): Observable<Boolean> = queue.hideStepHint(inspectionId, attempts).map { true }
}
