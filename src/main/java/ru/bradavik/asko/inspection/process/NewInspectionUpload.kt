/*
 * Completes a queued new inspection on the server and marks its stored query as sent. execute zips
 * the flag from hasPendingNewInspectionForm with the inspection's server id, both looked up by
 * innerInspectionId, and proceeds only for a positive id with no pending form. It then calls
 * completeInspection with the stored offline moment and writes the entity back with isSent 1. The
 * Observable emits true after the write, emits nothing when skipped, and emits an error if a
 * lookup, the call or the write fails.
 */
package ru.bradavik.asko.inspection.process

import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.data.network.model.BaseResponse
import ru.bradavik.asko.inspection2.InspectionRepository
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

class NewInspectionUpload(inspectionNetworkQueryEntity: InspectionNetworkQueryEntity, inspectionNetworkQueryRepository: InspectionRepository, newInspectionInteractor: ru.bradavik.asko.inspection.InspectionRepository) : StepQuery() {
    private val inspectionEntity: InspectionNetworkQueryEntity = inspectionNetworkQueryEntity
    private val inspectionRepository: InspectionRepository = inspectionNetworkQueryRepository
    private val newInspectionInteractor: ru.bradavik.asko.inspection.InspectionRepository = newInspectionInteractor

    override fun execute(): Observable<Boolean> {
        return Observable.zip(inspectionRepository.hasPendingNewInspectionForm(inspectionEntity.innerInspectionId), inspectionRepository.getInspectionId(inspectionEntity.innerInspectionId), object : Func2<Boolean, Long, Long> {
            // 0 is filtered out below, so nothing is sent then
            override fun call(negative: Boolean, id: Long): Long {
                // For example, a pending form (negative true) with id 7 gives 0 and stops, while
                // no pending form with id 7 gives 7 and proceeds.
                return if ((id <= 0 || negative)) java.lang.Long.valueOf(0) else java.lang.Long.valueOf(id)
            }
        }).filter(object : Func1<Long, Boolean> {
            override fun call(p1: Long): Boolean {
                return p1 > 0
            }
        }).flatMap(object : Func1<Long, Observable<out BaseResponse>> {
            public override fun call(inspectionId: Long): Observable<out BaseResponse> {
                return newInspectionInteractor.completeInspection(inspectionId, inspectionEntity.offlineMoment)
            }
        }).flatMap(object : Func1<BaseResponse, Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult>> {
            public override fun call(response: BaseResponse): Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
                // isSent is set only after completeInspection responds, so a failed call can be
                // retried.
                inspectionEntity.isSent = 1
                // The BaseResponse content is not checked, so any response leads to the write.
                return inspectionRepository.putNetworkQuery(inspectionEntity)
            }
        }).map(object : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> {
            public override fun call(response: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Boolean {
                return true
            }
        })
    }
}
