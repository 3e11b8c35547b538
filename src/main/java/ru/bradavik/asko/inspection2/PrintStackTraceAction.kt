/*
 * Error handler that prints the throwable's stack trace and does nothing more.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Action1

object PrintStackTraceAction : Action1<Throwable> {
    override fun call(e: Throwable) {
        e.printStackTrace()
    }
}
