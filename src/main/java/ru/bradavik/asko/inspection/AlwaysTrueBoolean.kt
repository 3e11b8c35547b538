/*
 * Rx predicate that ignores its Boolean input, null included, and always passes.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1

internal object AlwaysTrueBoolean : Func1<Boolean, Boolean> {
    override fun call(b: Boolean?): Boolean {
        return true
    }
}
