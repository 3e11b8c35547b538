package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.InspectionNetworkRequest
import ru.bradavik.asko.domain.interactor.NewInspectionInteractor
import ru.bradavik.asko.domain.repository.InspectionNetworkQueryRepository
import rx.Observable
import rx.functions.Func1

/**
 * Creates the inspection through the call for its API version, links the resulting id to
 * innerInspectionId, then stores the entity.
 */
class NetworkInspectionSyncQuery(
        private val inspectionNetworkQueryEntity: InspectionNetworkQueryEntity,
        private val inspectionNetworkQueryRepository: InspectionNetworkQueryRepository,
        private val newInspectionInteractor: NewInspectionInteractor
) : StepQuery() {

    override fun execute(): Observable<Boolean> {
        // The JSON is parsed when execute() is called, so malformed data throws from execute()
        // itself.
        val request: InspectionNetworkRequest = Gson().fromJson(inspectionNetworkQueryEntity.queryJsonData, InspectionNetworkRequest::class.java)

        // Versions 2 and 3 send values along with creation, 4 and 5 send only the id, and any
        // other version, such as 1 or 6, uses processHash and posts values separately.
        return when {
            inspectionNetworkQueryEntity.apiVersion == 2 ->
                newInspectionInteractor.newInspectionType2(request.inspectionId, request.values, inspectionNetworkQueryEntity.offlineMoment)
            inspectionNetworkQueryEntity.apiVersion == 3 ->
                newInspectionInteractor.newInspectionType3(request.inspectionId, request.values, inspectionNetworkQueryEntity.offlineMoment)
            inspectionNetworkQueryEntity.apiVersion == 4 ->
                newInspectionInteractor.newInspectionType4(request.inspectionId, inspectionNetworkQueryEntity.offlineMoment)
            inspectionNetworkQueryEntity.apiVersion == 5 ->
                newInspectionInteractor.newInspectionType5(request.inspectionId, inspectionNetworkQueryEntity.offlineMoment)
            else ->
                newInspectionInteractor.newInspectionDefault(request.inspectionId, request.processHash, inspectionNetworkQueryEntity.offlineMoment)
                        .flatMap(Func1 { inspectionId -> when {
                                // Empty values skip the form post and pass the new id straight on.
                                request.values.isEmpty() -> Observable.just(inspectionId)
                                else -> newInspectionInteractor.postFormForNewInspection(inspectionId, request.values, inspectionNetworkQueryEntity.offlineMoment)
                                        .map(InspectionIdConstantMapper(inspectionId))
                            }
                        })
        }.flatMap(Func1 { id ->
            inspectionNetworkQueryRepository.putInspectionCopy(id, inspectionNetworkQueryEntity.innerInspectionId)
        }).flatMap(Func1 {
            // The entity is changed before putQuery so the stored record carries useInProgress =
            // 1.
            inspectionNetworkQueryEntity.useInProgress = 1
            inspectionNetworkQueryRepository.putQuery(inspectionNetworkQueryEntity)
        }).map(SyncTrueMapper)
    }

}
