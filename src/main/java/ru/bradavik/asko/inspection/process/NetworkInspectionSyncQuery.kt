/*
 * Replays the creation of an inspection made offline. The stored request is parsed and the
 * inspection is created through the repository call chosen by apiVersion. A copy linking the
 * returned id to innerInspectionId is then recorded, and the entity is stored as sent. Every
 * branch must emit the new inspection id, because putInspectionCopy takes it as its first
 * argument. The final map discards the put result and emits true.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.InspectionNetworkRequest
import ru.bradavik.asko.inspection.InspectionRepository
import rx.Observable
import rx.functions.Func1

class NetworkInspectionSyncQuery(
        private val inspectionNetworkQueryEntity: InspectionNetworkQueryEntity,
        private val inspectionNetworkQueryRepository: ru.bradavik.asko.inspection2.InspectionRepository,
        private val newInspectionInteractor: InspectionRepository
) : StepQuery() {

    override fun execute(): Observable<Boolean> {
        // Parsing happens before any Observable is built, so malformed queryJsonData throws from
        // execute itself instead of arriving as onError.
        val request: InspectionNetworkRequest = Gson().fromJson(inspectionNetworkQueryEntity.queryJsonData, InspectionNetworkRequest::class.java)

        // Versions 2 and 3 send values along with creation, 4 and 5 send only the request, and
        // any other version, such as 1 or 6, sends the phone state and posts values separately.
        return when {
            inspectionNetworkQueryEntity.apiVersion == 2 ->
                newInspectionInteractor.newInspectionV2(request.requestModel, request.list, inspectionNetworkQueryEntity.offlineMoment)
            inspectionNetworkQueryEntity.apiVersion == 3 ->
                newInspectionInteractor.newInspectionV3(request.requestModel, request.list, inspectionNetworkQueryEntity.offlineMoment)
            inspectionNetworkQueryEntity.apiVersion == 4 ->
                newInspectionInteractor.newInspectionV4(request.requestModel, inspectionNetworkQueryEntity.offlineMoment)
            inspectionNetworkQueryEntity.apiVersion == 5 ->
                newInspectionInteractor.newInspectionV5(request.requestModel, inspectionNetworkQueryEntity.offlineMoment)
            else ->
                newInspectionInteractor.newInspection(request.requestModel, request.phoneStateModel, inspectionNetworkQueryEntity.offlineMoment)
                        .flatMap(Func1 { inspectionId -> when {
                                // With no values the id passes straight on. Otherwise the post
                                // result is replaced by the same id through
                                // InspectionIdConstantMapper, so that putInspectionCopy receives
                                // the inspection id and not the post result.
                                request.list.isEmpty() -> Observable.just(inspectionId)
                                else -> newInspectionInteractor.postFormForNewInspection(inspectionId, request.list, inspectionNetworkQueryEntity.offlineMoment)
                                        .map(InspectionIdConstantMapper(inspectionId))
                            }
                        })
        }.flatMap(Func1 { id ->
            inspectionNetworkQueryRepository.putInspectionCopy(id, inspectionNetworkQueryEntity.innerInspectionId)
        }).flatMap(Func1 {
            // The entity is marked sent before putNetworkQuery, so the stored record leaves the
            // pending queries.
            inspectionNetworkQueryEntity.isSent = 1
            inspectionNetworkQueryRepository.putNetworkQuery(inspectionNetworkQueryEntity)
        }).map(SyncTrueMapper)
    }

}
