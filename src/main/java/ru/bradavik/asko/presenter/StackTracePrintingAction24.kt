/*
 * Prints the stack trace of any throwable passed to this Rx Action1, nothing more.
 */
package ru.bradavik.asko.presenter

import rx.functions.Action1

internal object StackTracePrintingAction24 : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
