/*
 * Discards any value, null included, and emits a single null, so differently typed chains can end
 * in a nullable result.
 */
package ru.bradavik.asko.inspection

import rx.Observable
import rx.functions.Func1

internal object EmptyCompletable : Func1<Any, Observable<Nothing?>> {
    override fun call(value: Any?): Observable<Nothing?> {
        return Observable.just(null)
    }
}
