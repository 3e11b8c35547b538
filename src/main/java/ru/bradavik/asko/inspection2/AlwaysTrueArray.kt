/*
 * Combining function for any number of values that ignores them all and returns true.
 */
package ru.bradavik.asko.inspection2

import rx.functions.FuncN

object AlwaysTrueArray : FuncN<Boolean> {
    override fun call(vararg args: Any?): Boolean {
        return true
    }
}
