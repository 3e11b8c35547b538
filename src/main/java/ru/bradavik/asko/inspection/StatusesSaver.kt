/*
 * Passes freshly loaded statuses, together with the inspection's current status model, to the
 * interactor's inner sync under the id held by FetchStatusesFunc. It emits Unit.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.StatusModel

internal class StatusesSaver(private val fetchStatuses: FetchStatusesFunc, private val inspection: InspectionDynamicModel) : Func1<List<StatusModel>, Unit> {
    override fun call(statuses: List<StatusModel>) {
        fetchStatuses.interactor.syncInnerInspection(fetchStatuses.inspectionId, inspection.statusModel, statuses)
    }
}
