package ru.bradavik.asko.inspection.process

import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.inspection.InspectionRepository2
import ru.bradavik.asko.inspection2.InspectionQueryRepository
import rx.Observable
import rx.functions.Func1

/**
 * Sends the queued "hide_step_hint" request: hides the steps hint for the inspection linked to
 * this query. It emits true once the query is saved.
 */
class ProcessOnlyUpload(inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery, inspectionProcessNetworkQueryRepository: InspectionQueryRepository, processInteractor: InspectionRepository2) : StepQuery() {
    private val processEntity: InspectionProcessNetworkQuery = inspectionProcessNetworkQueryEntity
    private val processRepository: InspectionQueryRepository = inspectionProcessNetworkQueryRepository
    private val processInteractor: InspectionRepository2 = processInteractor


    override fun execute(): Observable<Boolean> {
        // localId!! throws if the query has no local id. An id of 0 or less ends the stream
        // with no server call.
        return processRepository.getInspectionIdByQueryId(processEntity.localId!!).filter(object : Func1<Long, Boolean> {
            override fun call(p1: Long): Boolean {
                return p1 > 0
            }
        }).flatMap(object : Func1<Long, Observable<out Boolean>> {
            public override fun call(inspectionId: Long): Observable<out Boolean> {
                return processInteractor.hideStepsHint(inspectionId)
            }
        }).flatMap(object : Func1<Boolean, Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult>> {
            public override fun call(anyResponse: Boolean): Observable<out com.pushtorefresh.storio.sqlite.operations.put.PutResult> {
                // The entity is saved unchanged. No counter or sent flag is touched here.
                return processRepository.saveProcessQuery(processEntity)
            }
        }).map(object : Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, Boolean> {
            public override fun call(anyResponse: com.pushtorefresh.storio.sqlite.operations.put.PutResult): Boolean {
                return true
            }
        })
    }
}
