/*
 * Replays one queued background-video metadata query and records locally that one of its sends
 * went through. execute parses the stored JSON into a BackgroundVideoFileNetworkRequest and
 * prepares a ghost model. It pairs the inspection id found by the query's local id with the stored
 * process hash, and sends them through InspectionRepository2 with the call picked by API version.
 * After the server responds, it lowers the query's countQueries and saves the entity through
 * InspectionQueryRepository. The Observable emits true after that save, emits nothing when the id
 * or hash is filtered out, and emits an error if any step fails.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.BackgroundVideoFileNetworkRequest
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.data.network.model.BaseResponse
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

class InspectionProcessUpload(inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery, inspectionProcessNetworkQueryRepository: InspectionQueryRepository, processInteractor: InspectionRepository2) : StepQuery() {
    private val processEntity: InspectionProcessNetworkQuery = inspectionProcessNetworkQueryEntity
    private val processRepository: InspectionQueryRepository = inspectionProcessNetworkQueryRepository
    private val processInteractor: InspectionRepository2 = processInteractor

    override fun execute(): Observable<Boolean> {
        // Gson parses eagerly inside execute, so a malformed payload throws before any Observable
        // is returned.
        val backgroundVideoFileNetworkRequest = Gson().fromJson<BackgroundVideoFileNetworkRequest>(processEntity.queryJsonData, BackgroundVideoFileNetworkRequest::class.java)
        // The ghost model is prepared even when backgroundVideoMetaV2, which takes no ghost model,
        // ends up being called.
        val ghostModel = if (backgroundVideoFileNetworkRequest.ghostModel != null) backgroundVideoFileNetworkRequest.ghostModel!! else GhostModel(false, "", "")
        // isGhost is forced to false before any send, which changes the parsed request object in
        // place.
        ghostModel.isGhost = false
        // zip emits only when both sides emit. If the inspection id is 0 or less, or the hash is
        // null, nothing is sent. localId!! throws if the query has no local id.
        return Observable.zip(processRepository.getInspectionIdByQueryId(processEntity.localId!!).filter(object : Func1<Long, Boolean> {
            override fun call(t1: Long): Boolean = t1 > 0
        }), processRepository.getProcessHash(processEntity.innerProcessHash).filter(object : Func1<String?, Boolean> {
            override fun call(p1: String?): Boolean = (p1 != null)
        }).map(object : Func1<String?, String> {
            override fun call(p1: String?): String = p1!!
        }), object : Func2<Long, String, InspectionIdProcessHashModel> {
            override fun call(id: Long, hash: String): InspectionIdProcessHashModel {
                return InspectionIdProcessHashModel(id, hash)
            }
        }).flatMap(object : Func1<InspectionIdProcessHashModel, Observable<out BaseResponse>> {
            override fun call(inspectionIdProcessHashModel: InspectionIdProcessHashModel): Observable<out BaseResponse> {
                // API versions up to 2 are sent without the ghost model
                return if (processEntity.apiVersion <= 2) processInteractor.backgroundVideoMetaV2(inspectionIdProcessHashModel.inspectionId, inspectionIdProcessHashModel.processHash, backgroundVideoFileNetworkRequest.instructionHash, backgroundVideoFileNetworkRequest.multiIndex, backgroundVideoFileNetworkRequest.videoIndex, backgroundVideoFileNetworkRequest.captureResultModel, processEntity.offlineMoment) else processInteractor.backgroundVideoMeta(inspectionIdProcessHashModel.inspectionId, inspectionIdProcessHashModel.processHash, backgroundVideoFileNetworkRequest.instructionHash, backgroundVideoFileNetworkRequest.multiIndex, backgroundVideoFileNetworkRequest.videoIndex, backgroundVideoFileNetworkRequest.captureResultModel, ghostModel, processEntity.offlineMoment)
            }
        }).flatMap(object : Func1<BaseResponse, Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult>> {
            override fun call(p1: BaseResponse): Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
                // Each server response lowers the held entity's counter by one before saving, so
                // countQueries 3 is stored as 2. A second subscription to this Observable would
                // lower it again, since every subscription shares the same entity object.
                processEntity.countQueries = processEntity.countQueries - 1
                return processRepository.saveProcessQuery(processEntity)
            }
        }).map(object : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> {
            override fun call(p1: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Boolean {
                // Any saved result becomes true, and the PutResult itself is not checked.
                return java.lang.Boolean.TRUE
            }
        })
    }
}
