/*
 * Entry stage of building an offline InspectionDynamicModel. It receives nine loaded pieces of an
 * inspection together and returns an observable of the finished model. First it asks the
 * repository for statuses using the inspection key, the offline moment and the status list. It
 * then flatMaps each status through a StatusFlatMapper that holds all nine values plus this
 * combiner, whose repository, inspection details and params the later stages read. Control
 * therefore runs from statuses, to aliases per status, to assembly of the model.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func9
import ru.bradavik.asko.model.FormFieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.InspectionParamsModel
import ru.bradavik.asko.model.ObjectModel
import ru.bradavik.asko.model.ProcessCompletionModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.model.StatusModel

internal class SubscriptionCombiner(
    val repository: InspectionRepository2,
    val inspectionDetails: InspectionDetailsLoader,
    val params: InspectionParamsModel
) : Func9<ServiceModel, ObjectModel?, String, List<ProcessModel>, List<FormFieldValueModel>, List<ProcessResultModel>, List<GroupModel>, List<StatusModel>, List<ProcessCompletionModel>, rx.Observable<InspectionDynamicModel>> {

    override fun call(
        serviceModel: ServiceModel,
        objectModel: ObjectModel?,
        offlineMoment: String,
        processes: List<ProcessModel>,
        formFieldValues: List<FormFieldValueModel>,
        processResultFiles: List<ProcessResultModel>,
        dynamicGroups: List<GroupModel>,
        statuses: List<StatusModel>,
        processesIsCompleted: List<ProcessCompletionModel>
    ): rx.Observable<InspectionDynamicModel> {
        return repository.getStatusesFor(inspectionDetails.inspectionKey, offlineMoment, statuses).flatMap(
            StatusFlatMapper(
                this, dynamicGroups, serviceModel, formFieldValues, objectModel, processes,
                processesIsCompleted, offlineMoment, processResultFiles
            )
        )
    }
}
