/*
 * Rx predicate over storage put results that discards the result, even null, and always returns
 * true.
 */
package ru.bradavik.asko.inspection

import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import rx.functions.Func1

internal object AlwaysTrueFilterAlt : Func1<PutResult, Boolean> {
    override fun call(result: PutResult?): Boolean {
        return true
    }
}
