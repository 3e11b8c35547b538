/*
 * Replays a stored query that starts an inspection process. It first checks that no new-inspection
 * form and no end-inspection query are pending for the inspection. It then resolves the inspection
 * id, the old process id and whether the process is completed, and calls one of three start
 * methods chosen by apiVersion. The returned hash and process id are written back through
 * updateProcessHash before the query entity is saved. Several steps change
 * request.processDataModel, and the start call reads those changes, so their order inside the
 * stream matters.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.inspection2.InspectionRepository
import ru.bradavik.asko.data.network.model.ProcessMetaNetwork
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.NewProcessNetworkRequest
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.inspection.query.factory.StepQuery

class InspectionStartUseCase(
        private val inspectionNetworkQueryRepository: InspectionRepository,
        private val inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery,
        private val inspectionProcessNetworkQueryRepository: InspectionQueryRepository,
        private val processInteractor: InspectionRepository2
) : StepQuery() {
    override fun execute(): rx.Observable<Boolean> {
        // request is shared by oldProcessIdCall, the inner zip combiner and the start call, which
        // all read or change its processDataModel.
        val request = Gson().fromJson(inspectionProcessNetworkQueryEntity.queryJsonData, NewProcessNetworkRequest::class.java)
        // This is built here but subscribed only inside the inner zip, so its lookup runs after
        // the pending checks pass. It emits the old process id to use, 0 when there is none, or -1
        // when an offline id has no stored mapping.
        val oldProcessIdCall = rx.Observable.just(request)
                .flatMap(rx.functions.Func1<NewProcessNetworkRequest, rx.Observable<Long>> { _ ->
                    if (request.processDataModel != null && request.processDataModel!!.oldProcessId > 0) {
                        // An online old id is used as it is. Any other old id is translated
                        // through getProcessId.
                        if (request.processDataModel?.isOnline == true) {
                            rx.Observable.just<Long>(request.processDataModel?.oldProcessId)
                        } else {
                            inspectionProcessNetworkQueryRepository
                                    .getProcessId(request.processDataModel!!.oldProcessId)
                                    .map(rx.functions.Func1<Long?, Long> { aLong ->
                                        if (aLong == null) {
                                            -1L
                                        } else {
                                            // The mapped id is written back into the request, so
                                            // the start call sends it. For example, an old id 12
                                            // that maps to 345 leaves 345 in processDataModel and
                                            // emits 345.
                                            request.processDataModel!!.oldProcessId = aLong
                                            aLong
                                        }
                                    })
                        }
                    } else {
                        rx.Observable.just(0L)
                    }
                })
        // If either pending check is true, the combined value is false and the filter drops it, so
        // no process is started.
        return rx.Observable.zip(
                inspectionNetworkQueryRepository.hasPendingNewInspectionForm(inspectionProcessNetworkQueryEntity.innerInspectionId),
                inspectionNetworkQueryRepository.hasPendingEndInspection(inspectionProcessNetworkQueryEntity.innerInspectionId),
                rx.functions.Func2<Boolean, Boolean, Boolean> { aBoolean, aBoolean2 -> !aBoolean && !aBoolean2 })
                .filter(rx.functions.Func1<Boolean, Boolean> { it })
                .flatMap(rx.functions.Func1<Boolean, rx.Observable<InspectionResult>> { _ ->
                    rx.Observable.zip<Long, Long, Boolean, InspectionResult>(
                            inspectionProcessNetworkQueryRepository.getInspectionIdByQueryId(inspectionProcessNetworkQueryEntity.localId!!),
                            oldProcessIdCall,
                            /* if this process is completed*/
                            inspectionProcessNetworkQueryRepository.isProcessCompleted(inspectionProcessNetworkQueryEntity.innerInspectionId, inspectionProcessNetworkQueryEntity.innerProcessHash),
                            rx.functions.Func3<Long, Long, Boolean, InspectionResult> { t1: Long, t2: Long, t3: Boolean ->
                                if (request.processDataModel == null) {
                                    // A missing model is created here, after oldProcessIdCall has
                                    // already emitted 0 for it. This way the start call always
                                    // gets a non-null model carrying the isReset flag.
                                    request.processDataModel = ProcessDataModel()
                                }
                                /* if not completed - reset */
                                request.processDataModel?.isReset = !t3
                                // processId is used only by the next filter, which drops a
                                // non-positive inspection id or the -1 from a failed lookup. A 0
                                // from having no old process passes. The start calls read the old
                                // id from request.processDataModel instead.
                                InspectionResult(t1, t2)
                            }
                    )
                })
                .filter(rx.functions.Func1<InspectionResult, Boolean> { p ->
                    p.inspectionId > 0 && p.processId != -1L
                })
                .flatMap(rx.functions.Func1<InspectionResult, rx.Observable<ProcessMetaNetwork>> { result ->
                    if (inspectionProcessNetworkQueryEntity.apiVersion == 7)
                        // apiVersion 7 calls startInspectionProcess with phone state. Versions 5
                        // and 6 call startInspectionProcessV6. Any other value calls
                        // startInspectionProcessV4.
                        processInteractor.startInspectionProcess(result.inspectionId,
                                request.hashes, request.processType, request.processDataModel, null, emptyList(), request.phoneStateModel, inspectionProcessNetworkQueryEntity.offlineMoment)
                    else if (inspectionProcessNetworkQueryEntity.apiVersion == 5 || inspectionProcessNetworkQueryEntity.apiVersion == 6) {
                        processInteractor.startInspectionProcessV6(result.inspectionId,
                                request.hashes, request.processType, request.processDataModel, null, emptyList(), inspectionProcessNetworkQueryEntity.offlineMoment)
                    } else
                        processInteractor.startInspectionProcessV4(result.inspectionId,
                                request.hashes, request.processType, request.processDataModel, null, inspectionProcessNetworkQueryEntity.offlineMoment)
                })
                .flatMap(rx.functions.Func1<ProcessMetaNetwork, rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult>> { meta ->
                    inspectionProcessNetworkQueryRepository.updateProcessHash(
                            inspectionProcessNetworkQueryEntity.innerProcessHash,
                            meta.hash,
                            meta.processId
                    )
                })
                .flatMap(rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PutResult>> { _ ->
                    inspectionProcessNetworkQueryRepository.saveProcessQuery(inspectionProcessNetworkQueryEntity)
                }).map(rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> { true })
    }

    /**
     * Pairs the inspection id with the resolved old process id. equals and hashCode compare both
     * fields, as a data class would.
     */
    class InspectionResult(val inspectionId: Long, val processId: Long) {
        override fun toString(): String {
            return "Result(inspectionId=$inspectionId, processId=$processId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InspectionResult) return false
            if (inspectionId != other.inspectionId) return false
            if (processId != other.processId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = inspectionId.hashCode()
            // For inspectionId 1 and processId 2 the hash is 31 * 1 + 2 = 33, because
            // Long.hashCode of a small non-negative value is the value itself.
            result = 31 * result + processId.hashCode()
            return result
        }
    }
}
