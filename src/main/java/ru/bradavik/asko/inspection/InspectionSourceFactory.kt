/*
 * Picks the inspection source. A positive id is used as is, marked not unsent. Zero or a negative
 * id falls back to the constructor's inspectionId, marked unsent.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1

internal class InspectionSourceFactory(private val inspectionId: Long) : Func1<Long, InspectionSourceModel> {
    override fun call(id: Long): InspectionSourceModel {
        // For example, id 5 gives (5, false), while id 0 with inspectionId 7 gives (7, true).
        return if (id > 0L) InspectionSourceModel(id, false)
        else InspectionSourceModel(inspectionId, true)
    }
}
