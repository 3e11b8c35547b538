/*
 * First stage of the per-inspection sync. It syncs the inspection's known statuses, then asks the
 * repository about unsent local data. CheckUnsentDataExist then emits the inspection for a full
 * fetch, or null.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.inspection.InspectionInteractor.SyncInspectionsStep
import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.model.StatusModel

internal class ProcessInspectionItem(val step: SyncInspectionsStep) : Func1<InspectionModel, Observable<out InspectionModel?>> {
    override fun call(inspection: InspectionModel): Observable<out InspectionModel?> {
        // An inspection with no statuses recorded for its service gets an empty list.
        val statuses = step.statusesByInspection[inspection.serviceModel.id] ?: ArrayList<StatusModel>()
        // Seeds the save list with the step's unsent inspections only while the list is still
        // empty, so later items do not add them twice.
        if (step.inspectionsToSave.isEmpty()) {
            step.inspectionsToSave.addAll(step.unsentInspections)
        }
        // Runs when this mapper is invoked, before the repository query is built. The status!!
        // throws if the status is null.
        step.interactor.syncInnerInspection(
                inspection.id,
                inspection.status!!, statuses
        )
        return step.interactor.inspectionRepository
                .hasUnsentData(inspection.id)
                .flatMap(CheckUnsentDataExist(this, inspection))
    }
}
