package ru.bradavik.asko.presenter

/**
 * Shared stateless error callback for chains where a failure only needs its stack trace printed.
 */
internal object StackTracePrinter : n.n.b<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
