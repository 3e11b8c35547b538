package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel

/**
 * Turns a Unit emission, such as the one from StatusesSaver, back into the inspection captured at
 * construction.
 */
internal class ReturnItemOnComplete(private val inspection: InspectionDynamicModel) : Func1<Unit, InspectionDynamicModel> {
    override fun call(i: Unit): InspectionDynamicModel {
        return inspection
    }
}
