package ru.bradavik.asko.inspection.process

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.domain.interactor.NewInspectionInteractor
import ru.bradavik.asko.domain.repository.InspectionNetworkQueryRepository
import rx.Observable
import rx.functions.Func1

/**
 * Posts the form values stored as JSON for the inspection id looked up by innerInspectionId, then
 * stores the entity.
 */
class NetworkInspectionQuery(
        private val inspectionNetworkQueryEntity: InspectionNetworkQueryEntity,
        private val inspectionNetworkQueryRepository: InspectionNetworkQueryRepository,
        private val newInspectionInteractor: NewInspectionInteractor
) : StepQuery() {

    override fun execute(): Observable<Boolean> {
        // The values are parsed inside the lambda, so a parse error appears only when the lambda
        // runs with an id.
        return inspectionNetworkQueryRepository.getInspectionId(inspectionNetworkQueryEntity.innerInspectionId).filter(NetworkIdFilter)
                .flatMap(Func1 { inspectionId ->
                    val values = Gson().fromJson<List<FieldValueModel>>(inspectionNetworkQueryEntity.queryJsonData, InspectionValuesTypeToken().type)
                    newInspectionInteractor.postFormForNewInspection(inspectionId, values, inspectionNetworkQueryEntity.offlineMoment)
                })
                .flatMap(Func1 {
                    // The entity is changed before putQuery so the stored record carries
                    // useInProgress = 1.
                    inspectionNetworkQueryEntity.useInProgress = 1
                    inspectionNetworkQueryRepository.putQuery(inspectionNetworkQueryEntity)
                })
                .map(NetworkTrueMapper)
    }

}
