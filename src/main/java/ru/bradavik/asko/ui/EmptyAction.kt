/*
 * A private function object that takes nothing and does nothing.
 */
package ru.bradavik.asko.ui

private object EmptyAction : () -> Unit {
    override fun invoke() {}
}
