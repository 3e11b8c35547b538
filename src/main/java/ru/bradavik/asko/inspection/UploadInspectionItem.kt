/*
 * Third stage of the per-inspection sync. It copies the deadline from freshly fetched dynamic data
 * onto the inspection and saves it. Success or error is counted in the step, and either outcome
 * becomes true.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.InspectionModel

internal class UploadInspectionItem(val processSingle: ProcessSingleInspection, val inspection: InspectionModel) : Func1<InspectionDynamicModel, Observable<out Boolean>> {
    override fun call(dynamicInspection: InspectionDynamicModel): Observable<out Boolean> {
        // The deadline must be copied before the save so the stored inspection carries the fetched
        // deadline.
        inspection.deadline = dynamicInspection.deadline
        // A failing save is turned into true by CountErrorAndTrue, so one bad item does not end
        // the whole sync.
        return processSingle.step.interactor.inspectionRepository
                .saveInspectionList(inspection)
                .map(MarkSentAndCount(this))
                .onErrorReturn(CountErrorAndTrue(this))
    }
}
