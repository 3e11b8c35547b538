/*
 * Wraps the inspection HTTP calls of ApiClientFactory into RxJava 1 Observables and maps each
 * response to the model a caller needs. Each method builds its arguments when it is called:
 * objects are serialized to JSON with Gson, and device readings come from a passed PhoneStateModel
 * or from DeviceInfoProvider. Most requests pass through RetryTransformer.applyRetry and are
 * scheduled with AppSchedulers. The video and instruction methods first run an upload through
 * FileSendingPresenter and only then post the metadata request inside flatMap. Private Func1
 * objects at the end unwrap response fields, or replace a response with true.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.config.InstructionMetaRequest
import ru.bradavik.asko.data.network.model.InstructionResponse
import ru.bradavik.asko.data.network.model.ProcessMetaNetwork
import ru.bradavik.asko.data.network.model.ProcessStatusesResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.data.network.model.StepsNetwork
import ru.bradavik.asko.data.network.model.StepsResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.CompleteByUserPostModel
import ru.bradavik.asko.model.CurrentProcessDataModel
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.HashesModel
import ru.bradavik.asko.model.InstructionMetaModel
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.InstructionPostModel
import ru.bradavik.asko.model.InstructionVideoPostModel
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.model.ProcessStatusesModel
import ru.bradavik.asko.model.SensorModel
import ru.bradavik.asko.model.StepModel
import ru.bradavik.asko.model.StepResultModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider

/**
 * This repository wraps ApiClientFactory calls. Every request takes appState.token as an
 * argument, so the token is read once when the method is called. It is not re-read on subscribe,
 * and every retry of that Observable sends the same token.
 */
open class InspectionRepository2 (
        private val presenterConfiguration: AppSchedulers,
        private val networkClient: ApiClientFactory,
        private val unSentFileInteractor: FileSendingPresenter,
        private val appState: AppPreferences,
        private val phoneStateManager : DeviceInfoProvider,
        private val systemInteractor : DeviceStatus
) {

    /**
     * Emits the process statuses of one inspection, delivered on the main thread.
     */
    open fun getProcessStatuses(inspectionId: Long): Observable<ProcessStatusesModel> {
        // applyRetry wraps only the raw request, and subscribeOn is placed after map and filter,
        // so the request and both steps run on the background scheduler. The filter drops a null
        // model, so in that case the stream completes without emitting anything.
        return RetryTransformer<ProcessStatusesResponse>()
                .applyRetry(networkClient
                        .processStatuses(inspectionId, appState.token))
                .map(ProcessStatusesMapper)
                .filter(ProcessStatusesPresenceFilter)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
    }

    /**
     * Emits true once the reset request succeeds. A failed request reaches the subscriber through
     * onError, never as false. No scheduler is applied here, so the subscriber decides where the
     * request runs.
     */
    open fun resetProcess(inspectionId: Long,
                     processHash: String,
                     phoneStateModel: PhoneStateModel?,
                     offlineMoment: String = "",
                     attempts: Int = 1
    ) : Observable<Boolean>
    {
        // The device reading is taken once, when the method is called. A caller that passes its
        // own PhoneStateModel controls the values sent, and DeviceInfoProvider is then not read.
        val phoneState = phoneStateModel ?: phoneStateManager.deviceInfo

        // The four device values go first, then the process hash and the token. The server's
        // ReasonsListResponse is dropped by ResetProcessMapper.
        return RetryTransformer<ReasonsListResponse>()
                .applyRetry(networkClient.resetProcess(
                        phoneState.chargeLevel,
                        phoneState.disk,
                        phoneState.memory,
                        phoneState.phoneId,
                        processHash,
                        appState.token
                ))
                .map(ResetProcessMapper)
    }

    /**
     * Emits the step results of a process, taken from StepsResponse.steps. A null response fails
     * the stream in InspectionStepsMapper. No scheduler is applied here.
     */
    open fun getInspectionSteps(processHash : String) : Observable<List<StepResultModel>>{
        return RetryTransformer<StepsResponse>().applyRetry(networkClient.result(processHash, appState.token))
                .map(InspectionStepsMapper)
    }

    /**
     * Starts a process and emits the server's ProcessMetaNetwork, delivered on the main thread.
     * Unlike V4 and V6, it also sends the four device values, which come from phoneStateModel or
     * from DeviceInfoProvider.
     */
    open fun startInspectionProcess(inspectionId: Long,
                               hashes: Array<String>?,
                               processType: String,
                               processDataModel: ProcessDataModel?,
                               processModel: ProcessModel?,
                               requiredSteps: List<String>,
                               phoneStateModel: PhoneStateModel?,
                               offlineMoment: String = "",
                               attempts: Int = 7) : Observable<ProcessMetaNetwork> {

        // A null hashes array is sent as a null argument, not as the JSON text null. An empty
        // array is still wrapped in HashesModel and serialized.
        val _hash = if(hashes != null) Gson().toJson(HashesModel(hashes)) else null

        // The root flag is worked out on each call, as the negation of hasSafeEnvironment(). It
        // always overwrites any hasRoot value the caller set.
        val hasRoot = !systemInteractor.hasSafeEnvironment()
        // если processDataModel не передана, используется модель по умолчанию
        val _processDataModel = if(processDataModel == null) {
            val tmp = ProcessDataModel()
            tmp.hasRoot = hasRoot
            Gson().toJson(tmp)
        } else
        {
            // This writes into the caller's own ProcessDataModel, so the caller sees the new
            // hasRoot after the call returns.
            processDataModel.hasRoot = hasRoot
            Gson().toJson(processDataModel)
        }

        // As in resetProcess, the passed model wins over the provider's current reading.
        val phoneState = phoneStateModel ?: phoneStateManager.deviceInfo

        // The schedulers sit inside applyRetry, so the wrapped Observable already subscribes on
        // the background scheduler and delivers on the main thread.
        return RetryTransformer<ProcessMetaNetwork>().applyRetry(networkClient
                .startInspection(
                        phoneState.chargeLevel,
                        phoneState.disk,
                        phoneState.memory,
                        phoneState.phoneId,
                        inspectionId,
                        _hash,
                        _processDataModel,
                        processType,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }

    /**
     * A variant of startInspectionProcess that sends no device values and leaves hasRoot
     * untouched.
     */
    open fun startInspectionProcessV4(inspectionId: Long,
                               hashes: Array<String>?,
                               processType: String,
                               processDataModel: ProcessDataModel?,
                               processModel: ProcessModel?,
                               offlineMoment: String = "",
                               attempts: Int = 3)
            : Observable<ProcessMetaNetwork> {

        val _hash = if(hashes != null) Gson().toJson(HashesModel(hashes)) else null
        // Gson serializes a null processDataModel to the JSON text null. Unlike the other start
        // methods, no default ProcessDataModel is built here.
        val _processDataModel = Gson().toJson(processDataModel)

        // The request carries only the inspection id, hashes, process data, type, offline moment
        // and token, in that order.
        return RetryTransformer<ProcessMetaNetwork>().applyRetry(networkClient
                .startInspectionV4(
                        inspectionId,
                        _hash,
                        _processDataModel,
                        processType,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }


    /**
     * Same body preparation as startInspectionProcess, including the hasRoot overwrite and the
     * default model, but no device values are sent.
     */
    open fun startInspectionProcessV6(inspectionId: Long,
                                 hashes: Array<String>?,
                                 processType: String,
                                 processDataModel: ProcessDataModel?,
                                 processModel: ProcessModel?,
                                 requiredSteps: List<String>,
                                 offlineMoment: String = "",
                                 attempts: Int = 6)
            : Observable<ProcessMetaNetwork> {

        val _hash = if(hashes != null) Gson().toJson(HashesModel(hashes)) else null
        // Worked out at call time. For example, if hasSafeEnvironment() returns false, hasRoot
        // becomes true in the serialized JSON.
        val hasRoot = !systemInteractor.hasSafeEnvironment()

        // если processDataModel не передана, используется модель по умолчанию
        val _processDataModel = if(processDataModel == null) {
            val tmp = ProcessDataModel()
            tmp.hasRoot = hasRoot
            Gson().toJson(tmp)
        } else
        {
            // As in startInspectionProcess, a passed model is changed in place before it is
            // serialized.
            processDataModel.hasRoot = hasRoot
            Gson().toJson(processDataModel)
        }
        // Calls the V6 endpoint with the same argument order as V4.
        return RetryTransformer<ProcessMetaNetwork>().applyRetry(networkClient
                .startInspectionV6(
                        inspectionId,
                        _hash,
                        _processDataModel,
                        processType,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
    }

    /**
     * Emits the items of one step of an inspection, delivered on the main thread.
     */
    open fun getStepsObservable(inspectionId: Long, stepId: Long,
                           processType: String): Observable<List<StepModel>>
    {
        // The request is scheduled before applyRetry, and StepsItemsMapper runs after it, on the
        // main thread, since observeOn comes earlier in the chain.
        return RetryTransformer<StepsNetwork>().applyRetry(networkClient
                .steps(inspectionId, stepId, appState.token)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
        )
                .map(StepsItemsMapper)
    }

    /** The instruction still open in a started process (the first one right after the start). */
    open fun firstInstruction(inspectionId: Long, processHash: String): Observable<InstructionModel> =
            networkClient.newInspectionInstruction(inspectionId, processHash, appState.token)
                    .subscribeOn(presenterConfiguration.backgroundThread)
                    .observeOn(presenterConfiguration.mainThread)
                    .map(InstructionMapper)

    /**
     * Uploads a step video first, then posts its metadata and emits the next instruction from the
     * response. The post begins only after the upload emits, and once for each value the upload
     * emits.
     */
    open fun videoStepInstruction(inspectionId: Long,
                             processHash: String,
                             instructionHash: String,
                             index: Int,
                             count: Int,
                             captureResultModel: CaptureResultModel,
                             ghostModel: GhostModel,
                             phoneStateModel: PhoneStateModel?,
                             offlineMoment: String,
                             currentProcessDataModel: CurrentProcessDataModel? = null,
                             attempts: Int = 5,
                             ) : Observable<InstructionModel> {

        // Only the capture hash and size are posted. The video itself goes through
        // sendInstructionStepVideo.
        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        // The ghost model is serialized once here and reused by every post made inside flatMap.
        val _ghostModel = Gson().toJson(ghostModel)

        val phoneState = phoneStateModel ?: phoneStateManager.deviceInfo
        // No scheduler is applied to the upload at this level. Only the inner post gets
        // subscribeOn and observeOn. An upload error ends the stream before any post.
        return unSentFileInteractor
                .sendInstructionStepVideo(inspectionId, processHash, instructionHash, index, count, captureResultModel)
                .flatMap(object : Func1<Boolean, Observable<InstructionModel>> {
                    // The emitted Boolean is not inspected, so a false from the upload still leads
                    // to the post. appState.token is read here, when the upload emits, not when
                    // videoStepInstruction is called.
                    override fun call(p1: Boolean?): Observable<InstructionModel> {
                        // The device values were captured before the upload started, so they
                        // describe the device at call time even if the upload takes long.
                        return RetryTransformer<InstructionResponse>().applyRetry(networkClient
                                .postVideoInstruction(
                                        phoneState.chargeLevel,
                                        phoneState.disk,
                                        phoneState.memory,
                                        phoneState.phoneId,
                                        inspectionId,
                                        processHash,
                                        instructionHash,
                                        index,
                                        count,
                                        _captureResultModel,
                                        _ghostModel,
                                        offlineMoment,
                                        appState.token
                                )
                                .subscribeOn(presenterConfiguration.backgroundThread)
                                .observeOn(presenterConfiguration.mainThread)
                        ).map(StepVideoInstructionMapper)
                    }
                })
    }

    /**
     * The V4 form of videoStepInstruction: same upload, then a metadata post with no device values
     * and no ghost model.
     */
    open fun videoStepInstructionV4(inspectionId: Long,
                             processHash: String,
                             instructionHash: String,
                             index: Int,
                             count: Int,
                             captureResultModel: CaptureResultModel,
                             offlineMoment: String = "",
                             currentProcessDataModel: CurrentProcessDataModel? = null,
                             attempts: Int = 4,
    ) : Observable<InstructionModel> {

        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        // As in videoStepInstruction, only the inner post is moved to the background and main
        // schedulers.
        return unSentFileInteractor
                .sendInstructionStepVideo(inspectionId, processHash, instructionHash, index, count, captureResultModel)
                .flatMap(object : Func1<Boolean, Observable<InstructionModel>> {
                    // The upload's Boolean is ignored. The response is unwrapped by
                    // StepVideoMetaInstructionMapper, so a missing instruction fails the stream.
                    override fun call(p1: Boolean?): Observable<InstructionModel> {
                        return RetryTransformer<InstructionResponse>().applyRetry(networkClient
                                .postVideoInstructionV4(
                                        inspectionId,
                                        processHash,
                                        instructionHash,
                                        index,
                                        count,
                                        _captureResultModel,
                                        offlineMoment,
                                        appState.token
                                )
                                .subscribeOn(presenterConfiguration.backgroundThread)
                                .observeOn(presenterConfiguration.mainThread)
                        ).map(StepVideoMetaInstructionMapper)
                    }
                })
    }

    /**
     * Uploads a step video and posts its metadata, emitting the raw ReasonsListResponse with no
     * mapping.
     */
    open fun videoStepMeta(inspectionId: Long,
                      processHash: String,
                      instructionHash: String,
                      index: Int,
                      count: Int,
                      captureResultModel: CaptureResultModel,
                      ghostModel: GhostModel,
                      phoneStateModel: PhoneStateModel?,
                      offlineMoment: String,
                      attempts: Int = 3
    ) : Observable<ReasonsListResponse> {

        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        val _ghostModel = Gson().toJson(ghostModel)
        // Taken before the upload, so the device values reflect the moment of the call.
        val phoneState = phoneStateModel ?: phoneStateManager.deviceInfo
        // The same upload call used by videoStepInstruction. This method differs only in the
        // endpoint it posts to and in the order of its arguments.
        return unSentFileInteractor
                .sendInstructionStepVideo(
                        inspectionId,
                        processHash,
                        instructionHash, index,
                        count,
                        captureResultModel
                )
                .flatMap(object : Func1<Boolean, Observable<ReasonsListResponse>> {
                    // p1 is declared non-null here. A null emitted by the upload therefore fails
                    // the stream with NullPointerException instead of being ignored.
                    override fun call(p1: Boolean): Observable<ReasonsListResponse> {
                        return RetryTransformer<ReasonsListResponse>().applyRetry(networkClient
                                .postStepVideoMeta(
                                        inspectionId,
                                        processHash,
                                        instructionHash,
                                        index,
                                        count,
                                        _captureResultModel,
                                        _ghostModel,
                                        phoneState.chargeLevel,
                                        phoneState.disk,
                                        phoneState.memory,
                                        phoneState.phoneId,
                                        offlineMoment,
                                        appState.token
                                )
                                .subscribeOn(presenterConfiguration.backgroundThread)
                                .observeOn(presenterConfiguration.mainThread)
                        )
                    }
                })
    }


    /**
     * The V2 form of videoStepMeta: the same upload, then a post without the ghost model or device
     * values.
     */
    open fun videoStepMetaV2(inspectionId: Long,
                        processHash: String,
                        instructionHash: String,
                        index: Int,
                        count: Int,
                        captureResultModel: CaptureResultModel,
                        offlineMoment: String = "",
                        attempts: Int = 2
    ) : Observable<ReasonsListResponse> {

        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        // Each Boolean from the upload triggers one post, and the value itself is ignored.
        return unSentFileInteractor
                .sendInstructionStepVideo(inspectionId, processHash, instructionHash, index, count, captureResultModel)
                .flatMap(object : Func1<Boolean, Observable<ReasonsListResponse>> {
                    override fun call(p1: Boolean?): Observable<ReasonsListResponse> {
                        return RetryTransformer<ReasonsListResponse>()
                                .applyRetry(networkClient
                                        .postStepVideoMetaV2(
                                                inspectionId,
                                                processHash,
                                                instructionHash,
                                                index,
                                                count,
                                                _captureResultModel,
                                                offlineMoment,
                                                appState.token
                                        )
                                        .subscribeOn(presenterConfiguration.backgroundThread)
                                        .observeOn(presenterConfiguration.mainThread)
                                )
                    }
                })

    }



    /**
     * Uploads a video through sendInstructionVideo, not the step variant, and posts its metadata.
     * The whole chain, upload included, runs and delivers on the background scheduler.
     */
    open fun backgroundVideoMeta(inspectionId: Long,
                            processHash: String?,
                            instructionHash: String?,
                            index: Int,
                            count: Int,
                            captureResultModel: CaptureResultModel,
                            ghostModel: GhostModel,
                            offlineMoment: String,
                            attempts: Int = 3,
    ) : Observable<ReasonsListResponse> {

        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        val _ghostModel = Gson().toJson(ghostModel)
        // processHash and instructionHash are forced with !! as arguments, so a null throws
        // NullPointerException right when the method is called, before any Observable exists.
        return unSentFileInteractor
                .sendInstructionVideo(inspectionId, processHash!!, instructionHash!!, index, count, captureResultModel)
                .flatMap(object : Func1<Boolean, Observable<ReasonsListResponse>> {
                    // The post sends no inspection id, only the two hashes. Those hashes are
                    // already known to be non-null from the upload call above.
                    override fun call(p1: Boolean): Observable<ReasonsListResponse> {
                        return RetryTransformer<ReasonsListResponse>().applyRetry(networkClient.postBackgroundVideoMeta(
                                processHash,
                                instructionHash,
                                index,
                                count,
                                _captureResultModel,
                                _ghostModel,
                                offlineMoment,
                                appState.token
                        ))
                    }
                })
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.backgroundThread)

    }


    /**
     * The V2 form of backgroundVideoMeta, without the ghost model. It keeps the same !!
     * preconditions and the background-only scheduling.
     */
    fun backgroundVideoMetaV2(
                            inspectionId: Long,
                            processHash: String?,
                            instructionHash: String?,
                            index: Int,
                            count: Int,
                            captureResultModel: CaptureResultModel,
                            offlineMoment: String = "",
                            attempts: Int = 2,
    )
            : Observable<ReasonsListResponse>
    {
        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        // Both subscribeOn and observeOn use the background scheduler, so subscribers must not
        // touch UI state in their callbacks.
        return unSentFileInteractor
                .sendInstructionVideo(inspectionId, processHash!!, instructionHash!!, index, count, captureResultModel)
                .flatMap(object : Func1<Boolean, Observable<ReasonsListResponse>> {
                    override fun call(p1: Boolean): Observable<ReasonsListResponse> {
                        return RetryTransformer<ReasonsListResponse>().applyRetry(networkClient.postBackgroundVideoMetaV2(
                                processHash,
                                instructionHash,
                                index,
                                count,
                                _captureResultModel,
                                offlineMoment,
                                appState.token
                        ))
                    }
                })
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.backgroundThread)
    }

    /**
     * Marks a multi-step instruction complete and emits the instruction returned by the server. A
     * response without an instruction fails the stream.
     */
    open fun completeMultiStepInstruction(inspectionId: Long,
                                     processHash: String,
                                     instructionHash: String,
                                     currentProcessDataModel: CurrentProcessDataModel? = null,
                                     phoneStateModel: PhoneStateModel?,
                                     attempts: Int = 3
    ) : Observable<InstructionModel> {

        // A caller-supplied PhoneStateModel takes precedence over the provider's reading.
        val phoneState = phoneStateModel ?: phoneStateManager.deviceInfo
        return RetryTransformer<InstructionResponse>()
                .applyRetry(networkClient
                        .completeMultiStepInstruction(
                                inspectionId,
                                processHash,
                                instructionHash,
                                phoneState.chargeLevel,
                                phoneState.disk,
                                phoneState.memory,
                                phoneState.phoneId,
                                appState.token
                        )
                        .subscribeOn(presenterConfiguration.backgroundThread)
                        .observeOn(presenterConfiguration.mainThread)
                )
                .map(InstructionMapper)
    }


    /**
     * Emits true once the completion flag is accepted. Request errors arrive as onError. No
     * scheduler is applied here.
     */
    open fun completedByUser(inspectionId: Long,
                        processType : String,
                        completed: Boolean,
                        offlineMoment: String = "",
                        attempts: Int = 1) : Observable<Boolean>
    {
        // The flag is sent wrapped in CompleteByUserPostModel. Here the token precedes
        // offlineMoment in the argument list, unlike in the other calls of this class.
        return RetryTransformer<ReasonsListResponse>()
                .applyRetry(
                        networkClient
                                .completeByUser(inspectionId,
                                        processType,
                                        CompleteByUserPostModel(completed),
                                        appState.token,
                                        offlineMoment
                                )
                )
                .map(CompletedByUserMapper)
    }

    /**
     * Emits true once the hint-hiding request succeeds. The response body is discarded.
     */
    open fun hideStepsHint(inspectionId: Long, attempts: Int = 1) : Observable<Boolean> {
        return RetryTransformer<ReasonsListResponse>()
                .applyRetry(
                        networkClient
                                .hideStepHint(inspectionId, appState.token)
                )
                .map(HideStepsHintMapper)
    }

    /**
     * Sends location and sensor samples for a process as one JSON payload, plus the ghost model.
     * It is not wrapped in applyRetry, so a failure goes straight to the subscriber.
     */
    open fun meta(inspectionId: Long,
             processHash: String,
             latLon: LatLon,
             accelerometerData: List<SensorModel>,
             magneticData: List<SensorModel>,
             pressureData: List<SensorModel>,
             lightData: List<SensorModel>,
             ghostModel: GhostModel,
             offlineMoment: String,
             attempts: Int = 4
    ) : Observable<ReasonsListResponse> {

        // mocGps is worked out from latLon.isMock(), so the flag always follows the location
        // passed in.
        val _instructionMetaRequest = InstructionMetaRequest(InstructionMetaModel(
            latLon = latLon,
            accelerometer = accelerometerData,
            magnetic = magneticData,
            pressure = pressureData,
            light = lightData,
            mocGps = latLon.isMock()
        ))

        val _instructionMeta = Gson().toJson(_instructionMetaRequest)
        val _ghostModel = Gson().toJson(ghostModel)

        // The literal "0" and 0 are sent on every call. Only the process hash and the payloads
        // change between calls.
        return networkClient
                .instructionMeta(
                        inspectionId,
                        processHash,
                        "0",
                        0,
                        _instructionMeta,
                        _ghostModel,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
    }

    /**
     * The V3 form of meta, without the ghost model. It is also sent without applyRetry.
     */
    open fun metaV3(inspectionId: Long,
               processHash: String,
               latLon: LatLon,
               accelerometerData: List<SensorModel>,
               magneticData: List<SensorModel>,
               pressureData: List<SensorModel>,
               lightData: List<SensorModel>,
               offlineMoment: String = "",
               attempts: Int = 3
    ) : Observable<ReasonsListResponse> {

        val _instructionMetaRequest = InstructionMetaRequest(InstructionMetaModel(
                latLon = latLon,
                accelerometer = accelerometerData,
                magnetic = magneticData,
                pressure = pressureData,
                light = lightData,
                mocGps = latLon.isMock()
        ))

        val _instructionMeta = Gson().toJson(_instructionMetaRequest)

        // Uses the same fixed "0" and 0 arguments as meta.
        return networkClient
                .instructionMetaV3(
                        inspectionId,
                        processHash,
                        "0",
                        0,
                        _instructionMeta,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
    }

    /**
     * Posts the result of an instruction in two stages and emits the next instruction. First it
     * sends postInstruction through FileSendingPresenter, then the instruction post to the server.
     */
    open fun nextInstruction(inspectionId: Long,
                        processHash: String,
                        instructionHash: String,
                        index: Int,
                        completed: Boolean,
                        secondFlag: Boolean,
                        instructionPostModel: InstructionPostModel,
                        ghostModel: GhostModel,
                        offlineMoment: String,
                        currentProcessDataModel: CurrentProcessDataModel? = null,
                        phoneStateModel: PhoneStateModel?,
                        attempts: Int = 5,
    ) : Observable<InstructionModel> {
        // The serialized model goes to the server request. The upload call receives the
        // InstructionPostModel object itself.
        val _instructionPostModel = Gson().toJson(instructionPostModel)
        val _ghostModel = Gson().toJson(ghostModel)

        val phoneState = phoneStateModel ?: phoneStateManager.deviceInfo

        // secondFlag reaches only this upload call. The server request does not carry it.
        val alertCall = unSentFileInteractor
                .postInstruction(inspectionId, processHash, instructionHash, index, completed, instructionPostModel, secondFlag)

        // The ReasonsListResponse from the upload is used only as a trigger. Its content is never
        // read.
        return alertCall.flatMap(object : Func1<ReasonsListResponse, Observable<InstructionResponse>> {
            // appState.token is read here, after the upload emits. The device values were captured
            // earlier, at call time.
            override fun call(p1: ReasonsListResponse): Observable<InstructionResponse> {
                return RetryTransformer<InstructionResponse>()
                        .applyRetry(networkClient
                                .postInspectionInstruction(
                                        inspectionId,
                                        processHash,
                                        instructionHash,
                                        index,
                                        _instructionPostModel,
                                        _ghostModel,
                                        phoneState.chargeLevel,
                                        phoneState.disk,
                                        phoneState.memory,
                                        phoneState.phoneId,
                                        offlineMoment,
                                        appState.token
                                )
                        )
            }
        })
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .map(NextInstructionMapper)
    }

    /**
     * The V4 form of nextInstruction: no ghost model, no device values, and the upload's second
     * flag is always false.
     */
    open fun nextInstructionV4(inspectionId: Long,
                          processHash: String,
                          instructionHash: String,
                          index: Int,
                          completed: Boolean,
                          instructionPostModel: InstructionPostModel,
                          offlineMoment: String = "",
                          currentProcessDataModel: CurrentProcessDataModel? = null,
                          attempts: Int = 4
    ) : Observable<InstructionModel> {
        val _instructionPostModel = Gson().toJson(instructionPostModel)

        // The literal false takes the place of nextInstruction's secondFlag.
        val alertCall = unSentFileInteractor
                .postInstruction(inspectionId, processHash, instructionHash, index, completed, instructionPostModel, false)

        // Here too subscribeOn follows flatMap, so the upload and the post both start on the
        // background scheduler. NextInstructionV4Mapper runs on the main thread.
        return alertCall.flatMap(object : Func1<ReasonsListResponse, Observable<InstructionResponse>> {
            override fun call(p1: ReasonsListResponse): Observable<InstructionResponse> {
                return RetryTransformer<InstructionResponse>()
                        .applyRetry(networkClient
                                .postInspectionInstructionV4(
                                        inspectionId,
                                        processHash,
                                        instructionHash,
                                        index,
                                        _instructionPostModel,
                                        offlineMoment,
                                        appState.token
                                )
                        )
            }
        })
                        .subscribeOn(presenterConfiguration.backgroundThread)
                        .observeOn(presenterConfiguration.mainThread)
                        .map(NextInstructionV4Mapper)
    }


    /**
     * Posts background video metadata directly, with no upload, no applyRetry and the inspection
     * id left out. Delivery is on the background scheduler.
     */
    open fun postBackgroundVideo(inspectionId: Long,
                            processHash: String?,
                            instructionHash: String?,
                            index: Int,
                            count: Int,
                            captureResultModel: CaptureResultModel,
                            ghostModel: GhostModel,
                            offlineMoment: String
    ) : Observable<ReasonsListResponse> {

        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        val _ghostModel = Gson().toJson(ghostModel)
        // A null hash is sent as an empty string. A null processHash therefore reaches the server
        // as "", while backgroundVideoMeta throws at call time for the same input.
        return networkClient
                .postBackgroundVideoMeta(
                        processHash ?: "",
                        instructionHash ?: "",
                        index,
                        count,
                        _captureResultModel,
                        _ghostModel,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.backgroundThread)
    }


    /**
     * Posts an instruction result straight to the server, with no upload step and no applyRetry.
     * The caller must supply a PhoneStateModel, and nothing falls back to DeviceInfoProvider.
     */
    open fun postInspectionInstruction (inspectionId: Long,
                                   processHash: String,
                                   instructionHash: String,
                                   index: Int,
                                   completed: Boolean,
                                   instructionPostModel: InstructionPostModel,
                                   ghostModel: GhostModel,
                                   phoneStateModel: PhoneStateModel,
                                   offlineMoment: String,
                                   currentProcessDataModel: CurrentProcessDataModel?
    ) : Observable<InstructionModel> {
        val _instructionPostModel = Gson().toJson(instructionPostModel)
        val _ghostModel = Gson().toJson(ghostModel)

        // Same endpoint and argument order as the second stage of nextInstruction. Here the token
        // is read at call time.
        return networkClient
                .postInspectionInstruction(
                        inspectionId,
                        processHash,
                        instructionHash,
                        index,
                        _instructionPostModel,
                        _ghostModel,
                        phoneStateModel.chargeLevel,
                        phoneStateModel.disk,
                        phoneStateModel.memory,
                        phoneStateModel.phoneId,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .map(PostInspectionInstructionMapper)
    }


    /**
     * Posts step video metadata with no upload first and no applyRetry. It emits the instruction
     * from the response.
     */
    open fun postStepVideoInstruction(
            inspectionId: Long,
            processHash: String,
            instructionHash: String,
            index: Int,
            count: Int,
            captureResultModel: CaptureResultModel,
            ghostModel: GhostModel,
            offlineMoment: String,
            currentProcessDataModel: CurrentProcessDataModel?
    ) : Observable<InstructionModel> {

        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        val _ghostModel = Gson().toJson(ghostModel)
        // There is no phoneStateModel parameter, so the provider's current reading is always used.
        val phoneState = phoneStateManager.deviceInfo
        return networkClient
                .postVideoInstruction(
                        phoneState.chargeLevel,
                        phoneState.disk,
                        phoneState.memory,
                        phoneState.phoneId,
                        inspectionId,
                        processHash,
                        instructionHash,
                        index,
                        count,
                        _captureResultModel,
                        _ghostModel,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .map(PostStepVideoMapper)
    }


    /**
     * Posts step video metadata directly and emits the raw response. It is the one-shot form of
     * videoStepMeta's second stage, with a required PhoneStateModel.
     */
    open fun postStepVideoMeta(inspectionId: Long,
                          processHash: String,
                          instructionHash: String,
                          index: Int,
                          count: Int,
                          captureResultModel: CaptureResultModel,
                          ghostModel: GhostModel,
                          phoneStateModel: PhoneStateModel,
                          offlineMoment: String
    ) : Observable<ReasonsListResponse> {

        val _captureResultModel = Gson().toJson(InstructionVideoPostModel(
                captureResultModel.hash,
                captureResultModel.size
        ))

        val _ghostModel = Gson().toJson(ghostModel)
        // The argument order matches the post inside videoStepMeta: capture and ghost JSON come
        // before the four device values.
        return networkClient
                .postStepVideoMeta(
                        inspectionId,
                        processHash,
                        instructionHash,
                        index,
                        count,
                        _captureResultModel,
                        _ghostModel,
                        phoneStateModel.chargeLevel,
                        phoneStateModel.disk,
                        phoneStateModel.memory,
                        phoneStateModel.phoneId,
                        offlineMoment,
                        appState.token
                )
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
    }

    /**
     * && binds tighter than ||, so this is editProcessSteps || (repeatSteps && needRetake). For
     * example, features with only the repeatSteps string and needRetake false give false, while
     * the editProcessSteps string gives true whatever needRetake is.
     */
    open fun isEditAllowed(processResultModel: ProcessResultModel, features: List<String>): Boolean {
        return (features
                .contains(ProcessAction.editProcessSteps.toString())
                || features.contains(ProcessAction.repeatSteps.toString())
                && processResultModel.needRetake)
    }

    /**
     * Unwraps the statuses model from its response wrapper for getProcessStatuses.
     */
    private object ProcessStatusesMapper : Func1<ProcessStatusesResponse, ProcessStatusesModel> {
        override fun call(p1: ProcessStatusesResponse): ProcessStatusesModel {
            return p1.processStatusesModel
        }
    }

    /**
     * Keeps only non-null models, so a missing model ends getProcessStatuses with completion and
     * no item.
     */
    private object ProcessStatusesPresenceFilter : Func1<ProcessStatusesModel?, Boolean> {
        override fun call(p1: ProcessStatusesModel?): Boolean {
            return p1 != null
        }
    }

    /**
     * The response is ignored and the result is always true. Only success reaches this mapper,
     * since errors bypass map.
     */
    private object ResetProcessMapper : Func1<ReasonsListResponse, Boolean> {
        override fun call(p1: ReasonsListResponse?): Boolean {
            return true
        }
    }

    /**
     * p1!! throws on a null response, and map then sends that NullPointerException to onError.
     */
    private object InspectionStepsMapper : Func1<StepsResponse, List<StepResultModel>>{
        override fun call(p1: StepsResponse?): List<StepResultModel> {
            return p1!!.steps
        }
    }

    /**
     * Returns the items list unchanged, for getStepsObservable.
     */
    private object StepsItemsMapper : Func1<StepsNetwork, List<StepModel>>
    {
        override fun call(p1: StepsNetwork): List<StepModel> {
            return p1.items
        }
    }

    /**
     * This returns the instruction field; a missing instruction is not replaced by a default but
     * fails the stream.
     */
    private object StepVideoInstructionMapper : Func1<InstructionResponse, InstructionModel> {
        override fun call(p1: InstructionResponse): InstructionModel {
            return p1.instruction!!
        }
    }

    /**
     * Same !! unwrap as StepVideoInstructionMapper, used by videoStepInstructionV4.
     */
    private object StepVideoMetaInstructionMapper : Func1<InstructionResponse, InstructionModel> {
        override fun call(p1: InstructionResponse): InstructionModel {
            return p1.instruction!!
        }
    }

    /**
     * Used by postStepVideoInstruction. A response without an instruction ends in onError.
     */
    private object PostStepVideoMapper : Func1<InstructionResponse, InstructionModel> {
        override fun call(p1: InstructionResponse): InstructionModel {
            return p1.instruction!!
        }
    }

    /**
     * Used by postInspectionInstruction, with the same failure on a missing instruction.
     */
    private object PostInspectionInstructionMapper : Func1<InstructionResponse, InstructionModel> {
        override fun call(p1: InstructionResponse): InstructionModel {
            return p1.instruction!!
        }
    }

    /**
     * Used by nextInstruction. It runs on the main thread, after observeOn.
     */
    private object NextInstructionMapper : Func1<InstructionResponse, InstructionModel> {
        override fun call(p1: InstructionResponse): InstructionModel {
            return p1.instruction!!
        }
    }

    /**
     * Used by nextInstructionV4, with the same unwrap and failure rule.
     */
    private object NextInstructionV4Mapper : Func1<InstructionResponse, InstructionModel> {
        override fun call(p1: InstructionResponse): InstructionModel {
            return p1.instruction!!
        }
    }

    /**
     * Shared by firstInstruction and completeMultiStepInstruction.
     */
    private object InstructionMapper : Func1<InstructionResponse, InstructionModel> {
        override fun call(p1: InstructionResponse): InstructionModel {
            return p1.instruction!!
        }
    }

    /**
     * Always true. A failed hideStepHint request reaches the subscriber only through onError.
     */
    private object HideStepsHintMapper : Func1<ReasonsListResponse, Boolean> {
        override fun call(p1: ReasonsListResponse): Boolean {
            return true
        }
    }

    /**
     * Always true, whatever completed flag was sent. Failures arrive only through onError.
     */
    private object CompletedByUserMapper : Func1<ReasonsListResponse, Boolean> {
        override fun call(p1: ReasonsListResponse): Boolean {
            return true
        }
    }
}
