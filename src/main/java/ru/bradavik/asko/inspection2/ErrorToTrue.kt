/*
 * Maps any throwable, including null, to the value true.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1

object ErrorToTrue : Func1<Throwable?, Boolean> {
    override fun call(e: Throwable?): Boolean {
        return true
    }
}
