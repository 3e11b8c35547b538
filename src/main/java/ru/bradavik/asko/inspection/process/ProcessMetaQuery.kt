package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.core.model.GhostModel
import ru.bradavik.asko.model.InspectionIdProcessHashModel
import ru.bradavik.asko.model.MetaNetworkRequest
import ru.bradavik.asko.domain.interactor.ProcessInteractor
import ru.bradavik.asko.domain.repository.InspectionProcessNetworkQueryRepository
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

/**
 * Posts the stored sensor meta for one process, then passes the entity to putMetaQuery; the final
 * map discards that result and emits true.
 */
class ProcessMetaQuery(
        private val inspectionProcessMetaNetworkQueryEntity: InspectionProcessMetaNetworkQueryEntity,
        private val inspectionProcessNetworkQueryRepository: InspectionProcessNetworkQueryRepository,
        private val processInteractor: ProcessInteractor
) : StepQuery() {
    override fun execute(): Observable<Boolean> {
        // The JSON is parsed when execute() is called, so malformed data throws from execute()
        // itself rather than through the returned Observable.
        val request = Gson().fromJson(inspectionProcessMetaNetworkQueryEntity.queryJsonData, MetaNetworkRequest::class.java)

        // zip pairs the id and hash by position; if either source emits nothing, no pair is built
        // and no post is made.
        return Observable.zip(
                inspectionProcessNetworkQueryRepository.getInspectionId(inspectionProcessMetaNetworkQueryEntity.id!!).filter(ProcessIdFilter),
                inspectionProcessNetworkQueryRepository.getProcessHash(inspectionProcessMetaNetworkQueryEntity.innerProcessHash).filter(ProcessStringFilter)
                        .map(ProcessStringValidator), // not null
                Func2 { inspectionId: Long, processHash: String ->
                    InspectionIdProcessHashModel(inspectionId, processHash)
                })
                .flatMap(Func1 { idHash ->
                    when {
                        // API version 3 and below use postMeta without ghost data; for example, 3
                        // goes to postMeta and 4 goes to postMetaWithGhost.
                        inspectionProcessMetaNetworkQueryEntity.apiVersion <= 3 -> processInteractor.postMeta(
                                idHash.inspectionId, idHash.processHash, request.latLon,
                                request.accelerometerData, request.magneticData, request.pressureData,
                                request.lightData, inspectionProcessMetaNetworkQueryEntity.offlineMoment)
                        else -> {
                            // API versions above 3 also send ghost data, always with the flag cleared
                            val ghost = (request.ghostModel ?: GhostModel(false, "", "")).apply {
                                // apply changes the parsed request's ghostModel in place when it
                                // exists; the fallback holds empty strings.
                                this.isGhost = false
                            }

                            processInteractor.postMetaWithGhost(
                                    idHash.inspectionId, idHash.processHash, request.latLon,
                                    request.accelerometerData, request.magneticData, request.pressureData,
                                    request.lightData, ghost, inspectionProcessMetaNetworkQueryEntity.offlineMoment)
                        }
                    }
                })
                .flatMap(Func1 { inspectionProcessNetworkQueryRepository.putMetaQuery(inspectionProcessMetaNetworkQueryEntity) })
                .map(Func1 { true })
    }
}
