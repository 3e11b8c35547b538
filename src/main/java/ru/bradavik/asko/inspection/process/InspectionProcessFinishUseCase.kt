/*
 * Replays a stored process-reset query. It resolves the inspection id, the process hash and
 * whether the inspection exists, chooses which ids to reset with, calls resetProcess and then
 * saves the query entity. The three lookups are combined by zip. A null from the combiner is
 * filtered out, which ends the chain with no reset and no save. The entity is saved without
 * changing its countQueries.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.PhoneStateRequest
import ru.bradavik.asko.inspection.query.factory.StepQuery

class InspectionProcessFinishUseCase(
        private val inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery,
        private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        private val processInteractor: InspectionRepository2
) : StepQuery() {

    override fun execute(): rx.Observable<Boolean> {
        // Here the inspection id is not filtered, so a value of 0 or less can reach resetProcess
        // when a process hash is found.
        return rx.Observable.zip(
                inspectionProcessNetworkQueryRepository
                        .getInspectionIdByQueryId(inspectionProcessNetworkQueryEntity.localId!!),
                inspectionProcessNetworkQueryRepository
                        .getProcessHash(inspectionProcessNetworkQueryEntity.innerProcessHash),
                inspectionProcessNetworkQueryRepository
                        .hasInspection(inspectionProcessNetworkQueryEntity.innerInspectionId),
                rx.functions.Func3<Long, String?, Boolean, InspectionIdProcessHashModel?> { t1: Long, t2: String?, t3: Boolean ->
                    if (t2 == null)
                        // With no stored hash, the choice depends on hasInspection. If the
                        // inspection is absent, the entity's own innerInspectionId and
                        // innerProcessHash are used. If it exists, null is returned and the step
                        // is dropped.
                        if (!t3)
                            InspectionIdProcessHashModel(inspectionProcessNetworkQueryEntity.innerInspectionId, inspectionProcessNetworkQueryEntity.innerProcessHash)
                        else null
                    else
                        InspectionIdProcessHashModel(t1, t2)
                })
                .filter(rx.functions.Func1<InspectionIdProcessHashModel?, Boolean> { p ->
                    p != null
                })
                .map(rx.functions.Func1<InspectionIdProcessHashModel?, InspectionIdProcessHashModel> {
                    it!!
                })
                .flatMap(rx.functions.Func1<InspectionIdProcessHashModel, rx.Observable<Boolean>> { p ->
                    val phoneStateRequest = Gson().fromJson(inspectionProcessNetworkQueryEntity.queryJsonData, PhoneStateRequest::class.java)
                    // Phone state is decoded only here, after the ids are known. The safe call
                    // passes null when decoding gives no object.
                    processInteractor.resetProcess(p.inspectionId, p.processHash, phoneStateRequest?.phoneStateModel, inspectionProcessNetworkQueryEntity.offlineMoment)
                })
                .flatMap(rx.functions.Func1<Boolean, rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult>> { _ ->
                    inspectionProcessNetworkQueryRepository.saveProcessQuery(inspectionProcessNetworkQueryEntity)
                })
                .map(rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> { true })
    }


}
