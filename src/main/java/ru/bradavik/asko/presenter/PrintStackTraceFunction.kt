/*
 * Prints a throwable's stack trace, exposed as a Kotlin Function1 whose invoke delegates to
 * printStackTrace2.
 */
package ru.bradavik.asko.presenter

internal object PrintStackTraceFunction : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        printStackTrace2(p1)
    }

    fun printStackTrace2(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
