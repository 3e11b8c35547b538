/*
 * Loads statuses for an inspection's service and hands them to the interactor's inner sync through
 * StatusesSaver. It then emits the same inspection object it received.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel

internal class FetchStatusesFunc(val interactor: InspectionInteractor, val inspectionId: Long) : Func1<InspectionDynamicModel, Observable<out InspectionDynamicModel>> {
    override fun call(inspection: InspectionDynamicModel): Observable<out InspectionDynamicModel> {
        // The statuses are looked up by the service model id, while the sync uses the inspectionId
        // from the constructor.
        return (interactor).statusRepository.getStatuses(inspection.serviceModel.id)
                .map(StatusesSaver(this, inspection))
                .map(ReturnItemOnComplete(inspection))
    }
}
