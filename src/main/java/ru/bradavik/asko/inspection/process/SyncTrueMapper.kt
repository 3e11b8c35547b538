/*
 * Ignores the put result, even null, and emits true to mark the step finished.
 */
package ru.bradavik.asko.inspection.process

import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import rx.functions.Func1

object SyncTrueMapper : Func1<PutResult, Boolean> {

    override fun call(t: PutResult?): Boolean {
        return true
    }

}
