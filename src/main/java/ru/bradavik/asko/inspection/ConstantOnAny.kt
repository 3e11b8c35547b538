/*
 * Rx mapper that ignores whatever value arrives, null included, and returns the inspection
 * captured at construction.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel

internal class ConstantOnAny(private val inspection: InspectionDynamicModel) : Func1<Any, InspectionDynamicModel> {
    override fun call(any: Any?): InspectionDynamicModel {
        return inspection
    }
}
