/*
 * Returns the given observable unchanged and only widens its static type to an out-projected
 * Observable. Passed to an operator such as flatMap, it flattens without transforming anything.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.model.InspectionDynamicModel

object ObservableIdentity : Func1<rx.Observable<InspectionDynamicModel>?, rx.Observable<out InspectionDynamicModel>?> {
    override fun call(observable: rx.Observable<InspectionDynamicModel>?): rx.Observable<out InspectionDynamicModel>? {
        return unwrap(observable)
    }

    fun unwrap(observable: rx.Observable<InspectionDynamicModel>?): rx.Observable<out InspectionDynamicModel>? {
        return observable
    }
}
