/*
 * Reusable RxJava 1 error callback that prints each throwable's stack trace.
 */
package ru.bradavik.asko.presenter

internal object StackTracePrinter : rx.functions.Action1<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
