/*
 * Keeps only non-null strings, letting the validator assume a value.
 */
package ru.bradavik.asko.inspection.process

import rx.functions.Func1

object ProcessStringFilter : Func1<String?, Boolean> {

    override fun call(t: String?): Boolean {
        return t != null
    }

}
