/*
 * Predicate that accepts every value, null included, by always returning true.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1

object AlwaysTrueFilter : Func1<Any?, Boolean> {
    override fun call(value: Any?): Boolean {
        return true
    }
}
