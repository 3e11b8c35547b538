/*
 * Second stage of the per-inspection sync. A non-null inspection from CheckUnsentDataExist is
 * fetched with a cache update and uploaded through UploadInspectionItem. A null one just yields
 * true.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.inspection.InspectionInteractor.SyncInspectionsStep
import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.model.InspectionModel

internal class ProcessSingleInspection(val step: SyncInspectionsStep) : Func1<InspectionModel?, Observable<out Boolean>> {
    override fun call(inspection: InspectionModel?): Observable<out Boolean> {
        return if (inspection != null) step.interactor.fetchInspectionUpdateCache(inspection.id, step.forceNetwork)
                .flatMap(UploadInspectionItem(this, inspection))
        else Observable.just(true)
    }
}
