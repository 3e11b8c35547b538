/*
 * Error fallback that prints the stack trace and resumes with the inspection captured at
 * construction. The chain then emits that inspection unchanged instead of failing.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel

internal class FallbackOnError(private val inspection: InspectionDynamicModel) : Func1<Throwable, Observable<out InspectionDynamicModel>> {
    override fun call(e: Throwable): Observable<out InspectionDynamicModel> {
        e.printStackTrace()
        return Observable.just(inspection)
    }
}
