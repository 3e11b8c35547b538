/*
 * Does nothing when invoked, acting as a Kotlin Function0 that returns Unit.
 */
package ru.bradavik.asko.presenter

internal object ResetSessionAction : Function0<Unit> {
    override fun invoke() {
    }
}
