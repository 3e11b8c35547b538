/*
 * Replays a stored sensor meta upload for one process. The inspection id, found by the meta query
 * id, and the process hash are fetched separately and paired by zip, so the post starts only after
 * both have emitted. A non-positive id or a null hash is filtered out, and zip then emits nothing.
 * The pair is sent to metaV3 or meta depending on apiVersion.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.MetaNetworkRequest
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

/**
 * Posts the stored sensor meta for one process, then passes the entity to saveProcessMeta; the final
 * map discards that result and emits true.
 */
class ProcessMetaQuery(
        private val inspectionProcessMetaNetworkQueryEntity: InspectionProcessMetaNetworkQueryEntity,
        private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        private val processInteractor: InspectionRepository2
) : StepQuery() {
    /**
     * Errors from the lookups, the post or saveProcessMeta reach the subscriber as onError, and no
     * true is emitted in that case.
     */
    override fun execute(): Observable<Boolean> {
        // This is parsed eagerly, so malformed queryJsonData throws from execute before any
        // Observable is returned.
        val request = Gson().fromJson(inspectionProcessMetaNetworkQueryEntity.queryJsonData, MetaNetworkRequest::class.java)

        // The entity id must be non-null here, because the !! throws otherwise. zip pairs
        // emissions by position, so if one source emits more values than the other, only as many
        // pairs as the shorter source emits go through.
        return Observable.zip(
                inspectionProcessNetworkQueryRepository.getInspectionIdByMetaQueryId(inspectionProcessMetaNetworkQueryEntity.id!!).filter(ProcessIdFilter),
                inspectionProcessNetworkQueryRepository.getProcessHash(inspectionProcessMetaNetworkQueryEntity.innerProcessHash).filter(ProcessStringFilter)
                        .map(ProcessStringValidator), // not null
                Func2 { inspectionId: Long, processHash: String ->
                    InspectionIdProcessHashModel(inspectionId, processHash)
                })
                .flatMap(Func1 { idHash ->
                    when {
                        // API version 3 and below use metaV3 without ghost data; for example, 3
                        // goes to metaV3 and 4 goes to meta.
                        inspectionProcessMetaNetworkQueryEntity.apiVersion <= 3 -> processInteractor.metaV3(
                                idHash.inspectionId, idHash.processHash, request.latLon,
                                request.accelerometerData, request.magneticData, request.pressureData,
                                request.lightData, inspectionProcessMetaNetworkQueryEntity.offlineMoment)
                        else -> {
                            // API versions above 3 also send ghost data, always with the flag cleared
                            val ghost = (request.ghostModel ?: GhostModel(false, "", "")).apply {
                                // apply changes the parsed model itself when one is present, so
                                // request.ghostModel also ends up with the flag set to false.
                                this.isGhost = false
                            }

                            processInteractor.meta(
                                    idHash.inspectionId, idHash.processHash, request.latLon,
                                    request.accelerometerData, request.magneticData, request.pressureData,
                                    request.lightData, ghost, inspectionProcessMetaNetworkQueryEntity.offlineMoment)
                        }
                    }
                })
                .flatMap(Func1 { inspectionProcessNetworkQueryRepository.saveProcessMeta(inspectionProcessMetaNetworkQueryEntity) })
                .map(Func1 { true })
    }
}
