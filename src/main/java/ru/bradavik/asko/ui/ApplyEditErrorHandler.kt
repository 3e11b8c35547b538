/*
 * Prints the stack trace of errors from EditInputField's text-change subscription.
 */
package ru.bradavik.asko.ui

import rx.functions.Action1

object ApplyEditErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
