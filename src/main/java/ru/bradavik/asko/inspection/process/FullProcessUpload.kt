/*
 * Replays one queued sensor-metadata query against the server and then saves it locally. execute
 * parses the stored JSON into a MetaNetworkRequest. It pairs the inspection id found by the
 * query's local id with the stored process hash, and sends them through InspectionRepository2
 * using the meta call chosen by the query's API version. It then writes the query entity back
 * through InspectionQueryRepository. The returned Observable emits true once that write completes,
 * emits nothing when the id or hash is filtered out, and reports any lookup, network or storage
 * failure as an error.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.MetaNetworkRequest
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.data.network.model.BaseResponse
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

class FullProcessUpload(inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery, inspectionProcessNetworkQueryRepository: InspectionQueryRepository, processInteractor: InspectionRepository2) : StepQuery() {
    private val processEntity: InspectionProcessNetworkQuery = inspectionProcessNetworkQueryEntity
    private val processRepository: InspectionQueryRepository = inspectionProcessNetworkQueryRepository
    private val processInteractor: InspectionRepository2 = processInteractor

    override fun execute(): Observable<Boolean> {
        // Parsing runs when execute is called, not on subscription, so malformed JSON throws from
        // execute itself instead of reaching the Observable's error path.
        val metaNetworkRequest = Gson().fromJson<MetaNetworkRequest>(processEntity.queryJsonData, MetaNetworkRequest::class.java)
        // zip emits only when both sides emit. An inspection id of 0 or less, or a null hash,
        // means nothing is sent. localId!! throws if the query has no local id.
        return Observable.zip(processRepository.getInspectionIdByQueryId(processEntity.localId!!).filter(object : Func1<Long, Boolean> {
            override fun call(p1: Long): Boolean = p1 > 0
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
                // API versions up to 3 are sent without the ghost model
                return if (processEntity.apiVersion <= 3) {
                    processInteractor.metaV3(inspectionIdProcessHashModel.inspectionId, inspectionIdProcessHashModel.processHash, metaNetworkRequest.latLon, metaNetworkRequest.accelerometerData, metaNetworkRequest.magneticData, metaNetworkRequest.pressureData, metaNetworkRequest.lightData, processEntity.offlineMoment)
                } else {
                    // The ghost model is built per emission: a missing one becomes
                    // GhostModel(false, "", ""), and a present one is reused and changed in place.
                    val ghostModel = if ((metaNetworkRequest.ghostModel != null)) metaNetworkRequest.ghostModel!! else GhostModel(false, "", "")
                    // isGhost is forced to false on both branches before sending, so a stored true
                    // is never forwarded by this call.
                    ghostModel.isGhost = false
                    processInteractor.meta(inspectionIdProcessHashModel.inspectionId, inspectionIdProcessHashModel.processHash, metaNetworkRequest.latLon, metaNetworkRequest.accelerometerData, metaNetworkRequest.magneticData, metaNetworkRequest.pressureData, metaNetworkRequest.lightData, ghostModel, processEntity.offlineMoment)
                }
            }
        }).flatMap(object : Func1<BaseResponse, Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult>> {
            override fun call(p1: BaseResponse): Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
                // The server response is not inspected, and no field of the entity is changed
                // here, so any emitted BaseResponse leads to the entity being saved as it is.
                return processRepository.saveProcessQuery(processEntity)
            }
        }).map(object : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> {
            override fun call(p1: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Boolean {
                // Each saved result maps to true, so callers see true, no item, or an error.
                return java.lang.Boolean.TRUE
            }
        })
    }
}
