/*
 * Error callback for Rx subscriptions that prints the throwable's stack trace.
 */
package ru.bradavik.asko.presenter

import rx.functions.Action1

object ThrowableLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
