/*
 * Rx mapper that ignores the success flag, true or false, and returns the data model fixed at
 * construction.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionsDataModel

internal class ConstantOnSuccess(private val value: InspectionsDataModel) : Func1<Boolean, InspectionsDataModel> {
    override fun call(success: Boolean): InspectionsDataModel {
        return value
    }
}
