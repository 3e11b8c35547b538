/*
 * Error-recovery mapper that ignores any Throwable, without logging it, and emits the data model
 * captured at construction.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionsDataModel

internal class ConstantOnFailureFlow(private val value: InspectionsDataModel) : Func1<Throwable, InspectionsDataModel> {
    override fun call(error: Throwable): InspectionsDataModel {
        return value
    }
}
