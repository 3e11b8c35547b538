package ru.bradavik.asko.inspection

import d.h.a.e.e.e.f_2
import rx.functions.Func1

/**
 * Passes every result, including null, so a filter using it drops nothing.
 */
internal object AlwaysTrueFilter : Func1<f_2, Boolean> {
    override fun call(result: f_2?): Boolean {
        return true
    }
}
