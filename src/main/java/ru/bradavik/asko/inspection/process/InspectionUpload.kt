/*
 * Sends a queued "completed by user" request for an inspection process once the inspection has a
 * server id, then marks the stored query as sent. execute parses the stored JSON into a
 * CompleteProcessNetworkRequest and zips the inspection id with the hasNewProcessQuery flag. It
 * continues only for a positive id with the flag false. The request goes through
 * InspectionRepository2.completedByUser, and the updated entity is written back through
 * InspectionRepository. The Observable emits true after the write, emits nothing when skipped, and
 * emits an error if any step fails.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.model.CompleteProcessNetworkRequest
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import ru.bradavik.asko.inspection2.InspectionRepository
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

class InspectionUpload(inspectionNetworkQueryEntity: InspectionNetworkQueryEntity, inspectionNetworkQueryRepository: InspectionRepository, inspectionProcessNetworkQueryRepository: InspectionQueryRepository, processInteractor: InspectionRepository2) : StepQuery() {
    private val inspectionEntity: InspectionNetworkQueryEntity = inspectionNetworkQueryEntity
    private val inspectionRepository: InspectionRepository = inspectionNetworkQueryRepository
    private val processRepository: InspectionQueryRepository = inspectionProcessNetworkQueryRepository
    private val processInteractor: InspectionRepository2 = processInteractor

    override fun execute(): Observable<Boolean> {
        val completeProcessNetworkRequest = Gson().fromJson<CompleteProcessNetworkRequest>(inspectionEntity.queryJsonData, CompleteProcessNetworkRequest::class.java)
        return Observable.zip(inspectionRepository.getInspectionId(inspectionEntity.innerInspectionId), processRepository.hasNewProcessQuery(inspectionEntity.innerInspectionId, completeProcessNetworkRequest.processType), object : Func2<Long, Boolean, Long> {
            // 0 is filtered out below, so nothing is sent then
            override fun call(id: Long, negative: Boolean): Long {
                // For example, id 42 with negative false yields 42 and proceeds, while id 42 with
                // negative true, or id 0 or -1 with either flag, yields 0.
                return if ((id <= 0 || negative)) java.lang.Long.valueOf(0) else java.lang.Long.valueOf(id)
            }
        }).filter(object : Func1<Long, Boolean> {
            override fun call(p1: Long): Boolean {
                return p1 > 0
            }
        }).flatMap(object : Func1<Long, Observable<out Boolean>> {
            public override fun call(inspectionId: Long): Observable<out Boolean> {
                // The process type sent here is the same one checked by hasNewProcessQuery above,
                // so the check and the request refer to one process.
                return processInteractor.completedByUser(inspectionId, completeProcessNetworkRequest.processType, completeProcessNetworkRequest.completeProcessPostModel.isCompletedByUser, inspectionEntity.offlineMoment)
            }
        }).flatMap(object : Func1<Boolean, Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult>> {
            public override fun call(response: Boolean): Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
                // isSent is set only after completedByUser emits. On error the stored
                // query stays unsent.
                inspectionEntity.isSent = 1
                // The Boolean from completedByUser is ignored, so a false reply still marks the
                // query sent and saves it.
                return inspectionRepository.putNetworkQuery(inspectionEntity)
            }
        }).map(object : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> {
            public override fun call(response: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Boolean {
                return true
            }
        })
    }
}
