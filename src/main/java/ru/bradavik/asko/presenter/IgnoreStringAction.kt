/*
 * Callback that takes a string and does nothing with it.
 */
package ru.bradavik.asko.presenter

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(it: String) {
        // ignore
    }
}
