/*
 * Forces a nullable string to non-null, throwing on null input.
 */
package ru.bradavik.asko.inspection.process

import rx.functions.Func1

object ProcessStringValidator : Func1<String?, String> {
    override fun call(t: String?): String {
        return t!!
    }
}
