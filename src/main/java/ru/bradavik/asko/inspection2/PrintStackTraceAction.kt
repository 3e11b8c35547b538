package ru.bradavik.asko.inspection2

import n.n.b

object PrintStackTraceAction : b<Throwable> {
    override fun call(e: Throwable) {
        // Prints the trace to standard error; nothing is rethrown.
        e.printStackTrace()
    }
}
