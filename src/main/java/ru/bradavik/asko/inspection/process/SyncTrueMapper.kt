package ru.bradavik.asko.inspection.process

import d.h.a.e.e.e.f_2
import rx.functions.Func1

/**
 * Ignores its argument, which may be null, and always returns true.
 */
object SyncTrueMapper : Func1<f_2, Boolean> {

    override fun call(t: f_2?): Boolean {
        return true
    }

}
