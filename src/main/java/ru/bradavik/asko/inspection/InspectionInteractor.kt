package ru.bradavik.asko.inspection

import kotlin.jvm.internal.Ref
import ru.bradavik.asko.db.error.ReasonException
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.model.InspectionsDataModel
import rx.Observable
import rx.functions.Func1

class InspectionInteractor : BaseDeviceStatus() {

    /**
     * Ignores the inspection it is given and returns the list captured at construction, so every
     * upstream item maps to that same list.
     */
    class ConstantInspectionsMapper(private val items: List<InspectionModel>) : Func1<InspectionModel, List<InspectionModel>> {
        override fun call(inspection: InspectionModel): List<InspectionModel> {
            return items
        }
    }

    /**
     * Any error becomes an empty list, so the stream completes normally instead of failing.
     */
    object EmptyInspectionsOnError : Func1<Throwable, List<InspectionModel>> {
        override fun call(throwable: Throwable): List<InspectionModel> {
            return emptyList()
        }
    }

    private class MergeInspectionsStep(private val serverInspections: List<InspectionModel>) : Func1<List<InspectionModel>, List<InspectionModel>> {
        override fun call(unSentInspections: List<InspectionModel>): List<InspectionModel> {
            val total = ArrayList<InspectionModel>()
            // Server inspections come first and unsent ones after. Duplicates between the two
            // lists are kept.
            total.addAll(serverInspections)//server inspections
            total.addAll(unSentInspections)
            return total
        }
    }

    private class SyncInspectionsStep(private val interactor: InspectionInteractor, val resultRef: Ref.ObjectRef<InspectionsDataModel?>, private val progressRef: Ref.ObjectRef<Any>, val items: List<InspectionModel>, private val errorRef: Ref.ObjectRef<Any>, val totalCount: Ref.IntRef, private val groupRef: Ref.ObjectRef<Any>, private val flag: Boolean, val failedCount: Ref.IntRef, val processedCount: Ref.IntRef) : Func1<InspectionsDataModel, Observable<out InspectionsDataModel>> {

        class SaveSyncResultStep internal constructor(private val step: SyncInspectionsStep) : Func1<Boolean, InspectionsDataModel> {

            override fun call(saved: Boolean): InspectionsDataModel {
                val remainInspections = ArrayList<InspectionModel>()
                remainInspections.addAll(step.items)

                // Ready only when processedCount equals totalCount plus failedCount. Submitted is
                // then true exactly when failedCount is above zero. Any other count leaves both
                // flags false.
                if (step.processedCount.element == step.totalCount.element + step.failedCount.element) {
                    step.resultRef.element?.submitted = step.failedCount.element > 0
                    step.resultRef.element?.ready = true
                } else {
                    step.resultRef.element?.submitted = false
                    step.resultRef.element?.ready = false
                }
                // Replaces the items cleared in call() with a copy of the step's items.
                step.resultRef.element?.items = remainInspections
                // resultRef is set at the start of call(), before this step can run.
                return step.resultRef.element!!
            }
        }

        override fun call(inspectionsDataModel: InspectionsDataModel): Observable<out InspectionsDataModel> {
            // Keeps the incoming model so SaveSyncResultStep can fill in its flags and items.
            resultRef.element = inspectionsDataModel

            val inspections = ArrayList<InspectionModel>()
            // Null items are treated as an empty list, which leads to the error branch.
            inspections.addAll(inspectionsDataModel.items ?: emptyList())
            resultRef.element?.items = emptyList()

            // last() emits only the final saved result. An empty sequence would end in an error
            // rather than a value.
            return if (inspections.isNotEmpty()) {
                Observable.from(inspections)
                        .flatMap(ProcessInspectionItem(this))
                        .flatMap(ProcessSingleInspection(this))
                        .map(SaveSyncResultStep(this))
                        .last()
            } else {
                val r: String
                if (inspectionsDataModel.allowAddInspections) {
                    r = interactor.resourceProvider.s()
                } else {
                    r = interactor.resourceProvider.r()
                }
                // The message depends on allowAddInspections, and the same flag travels inside the
                // exception.
                Observable.error(ReasonException(r, inspectionsDataModel.allowAddInspections))
            }
        }
    }

}
