package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.inspection.local.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.PhoneStateRequest
import ru.bradavik.asko.inspection.query.factory.StepQuery

/**
 * Replays a queued process reset. It uses the looked-up inspection id and stored hash when a hash
 * exists, and the inner ids otherwise.
 */
class InspectionProcessFinishUseCase(
        private val inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery,
        private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        private val processInteractor: InspectionRepository2
) : StepQuery() {

    override fun execute(): n.d_2<Boolean> {
        return n.d_2.C0(
                inspectionProcessNetworkQueryRepository
                        .getInspectionIdByQueryId(inspectionProcessNetworkQueryEntity.localId!!),
                inspectionProcessNetworkQueryRepository
                        .getProcessHash(inspectionProcessNetworkQueryEntity.innerProcessHash),
                inspectionProcessNetworkQueryRepository
                        .hasInspection(inspectionProcessNetworkQueryEntity.innerInspectionId),
                n.n.f_2<Long, String?, Boolean, InspectionIdProcessHashModel?> { t1: Long, t2: String?, t3: Boolean ->
                    if (t2 == null)
                        // With no stored hash, the inner ids are used only while hasInspection is
                        // false. Otherwise the result is null, and the predicate below rejects it.
                        if (!t3)
                            // For example, a null hash with hasInspection false gives the model
                            // (innerInspectionId, innerProcessHash).
                            InspectionIdProcessHashModel(inspectionProcessNetworkQueryEntity.innerInspectionId, inspectionProcessNetworkQueryEntity.innerProcessHash)
                        else null
                    else
                        InspectionIdProcessHashModel(t1, t2)
                })
                .w(n.n.d_2<InspectionIdProcessHashModel?, Boolean> { p ->
                    p != null
                })
                .K(n.n.d_2<InspectionIdProcessHashModel?, InspectionIdProcessHashModel> {
                    it!!
                })
                .y(n.n.d_2<InspectionIdProcessHashModel, n.d_2<Boolean>> { p ->
                    val phoneStateRequest = Gson().fromJson(inspectionProcessNetworkQueryEntity.queryJsonData, PhoneStateRequest::class.java)
                    // The ?. is needed because Gson returns null for null or empty JSON, and then
                    // no phone state is passed.
                    processInteractor.resetProcessWithDefaults(p.inspectionId, p.processHash, phoneStateRequest?.phoneStateModel, inspectionProcessNetworkQueryEntity.countQueries)
                })
                .y(n.n.d_2<Boolean, n.d_2<com.pushtorefresh.storio.sqlite.operations.put.PutResult>> { _ ->
                    inspectionProcessNetworkQueryRepository.saveProcessQuery(inspectionProcessNetworkQueryEntity)
                })
                .K(n.n.d_2<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> { true })
    }


}
