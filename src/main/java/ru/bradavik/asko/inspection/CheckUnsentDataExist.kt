/*
 * Decides for each inspection in a sync step whether it needs a full fetch and upload. It emits
 * the inspection itself when the stored hash differs. Otherwise it emits null and counts a
 * success. The step's counters and save list are mutable state that every item of the sync shares.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.model.InspectionModel

internal class CheckUnsentDataExist(private val item: ProcessInspectionItem, private val inspection: InspectionModel) : Func1<Boolean, Observable<out InspectionModel?>> {
    override fun call(unSentDataExist: Boolean): Observable<out InspectionModel?> {
        val step = item.step
        // Unsent local data wins. The inspection is counted but is neither re-fetched nor saved,
        // and the null makes ProcessSingleInspection skip it.
        if (unSentDataExist) {
            step.successCount++
            return Observable.just(null)
        }
        // A missing stored hash falls back to the literal "null". Such an inspection is therefore
        // emitted for a full fetch unless its own hash is that same string.
        if ((step.hashesByInspection[inspection.id] ?: "null") != inspection.hash) {
            return Observable.just(inspection)
        }
        // Stored hash matches: count the inspection and only update its status.
        step.successCount++
        step.inspectionsToSave.add(inspection)
        // The status!! throws if the inspection has no status. The update's result is discarded
        // and replaced by a single null.
        return step.interactor.unSentFileInteractor
                .updateInspectionStatus(inspection.id, inspection.status!!, step.forceNetwork)
                .flatMap(EmptyCompletable)
    }
}
