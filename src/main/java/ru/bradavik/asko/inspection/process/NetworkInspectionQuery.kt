/*
 * Sends the stored form values for an inspection created offline once its server id is known. The
 * id lookup by innerInspectionId is filtered to positive values, so with no positive id nothing is
 * posted and the stream completes without emitting. Otherwise the JSON values are posted with the
 * offline moment, the entity is stored as sent, and true is emitted.
 */
package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.inspection.InspectionRepository
import rx.Observable
import rx.functions.Func1

class NetworkInspectionQuery(
        private val inspectionNetworkQueryEntity: InspectionNetworkQueryEntity,
        private val inspectionNetworkQueryRepository: ru.bradavik.asko.inspection2.InspectionRepository,
        private val newInspectionInteractor: InspectionRepository
) : StepQuery() {

    override fun execute(): Observable<Boolean> {
        return inspectionNetworkQueryRepository.getInspectionId(inspectionNetworkQueryEntity.innerInspectionId).filter(NetworkIdFilter)
                .flatMap(Func1 { inspectionId ->
                    val values = Gson().fromJson<List<FieldValueModel>>(inspectionNetworkQueryEntity.queryJsonData, InspectionValuesTypeToken().type)
                    // The values are parsed inside the flatMap, so malformed queryJsonData reaches
                    // the subscriber as onError instead of being thrown from execute.
                    newInspectionInteractor.postFormForNewInspection(inspectionId, values, inspectionNetworkQueryEntity.offlineMoment)
                })
                .flatMap(Func1 {
                    // The entity is marked sent before putNetworkQuery, so the stored record
                    // leaves the pending queries.
                    inspectionNetworkQueryEntity.isSent = 1
                    inspectionNetworkQueryRepository.putNetworkQuery(inspectionNetworkQueryEntity)
                })
                .map(NetworkTrueMapper)
    }

}
