/*
 * Middle stage of building an offline inspection model. It holds the values SubscriptionCombiner
 * gathered. For each status it receives, it asks the status repository for aliases of that
 * status's message under the inspection's service id. It then maps the result through an
 * InspectionAssembler that reads this object's fields, and a null message is sent as an empty
 * string.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.model.FormFieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.ObjectModel
import ru.bradavik.asko.model.ProcessCompletionModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.model.StatusModel

internal class StatusFlatMapper(
    val combiner: SubscriptionCombiner,
    val dynamicGroups: List<GroupModel>,
    val serviceModel: ServiceModel,
    val formFieldValues: List<FormFieldValueModel>,
    val objectModel: ObjectModel?,
    val processes: List<ProcessModel>,
    val processesIsCompleted: List<ProcessCompletionModel>,
    val offlineMoment: String,
    val processResultFiles: List<ProcessResultModel>
) : Func1<StatusModel, rx.Observable<out InspectionDynamicModel>> {

    override fun call(status: StatusModel): rx.Observable<out InspectionDynamicModel> {
        return combiner.repository.statusRepository.getAliases(combiner.inspectionDetails.service.id, status.message ?: "").map(InspectionAssembler(this, status))
    }
}
