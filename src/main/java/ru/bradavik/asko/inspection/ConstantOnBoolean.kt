/*
 * Rx mapper that ignores the Boolean emission and yields the data model fixed at construction.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionsDataModel

internal class ConstantOnBoolean(private val value: InspectionsDataModel) : Func1<Boolean, InspectionsDataModel> {
    override fun call(b: Boolean): InspectionsDataModel {
        return value
    }
}
