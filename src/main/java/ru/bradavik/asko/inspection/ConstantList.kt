/*
 * Rx mapper that ignores the incoming inspection and returns the list given at construction on
 * every call.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionModel

internal class ConstantList(private val list: List<InspectionModel>) : Func1<InspectionModel, List<InspectionModel>> {
    override fun call(inspection: InspectionModel): List<InspectionModel> {
        return list
    }
}
