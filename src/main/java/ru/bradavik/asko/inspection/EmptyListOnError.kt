/*
 * Error fallback that swallows any Throwable, without logging it, and yields an empty inspection
 * list.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionModel

internal object EmptyListOnError : Func1<Throwable, List<InspectionModel>> {
    override fun call(e: Throwable): List<InspectionModel> {
        return emptyList()
    }
}
