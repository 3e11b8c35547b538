/*
 * A file-private function object with no arguments and an empty body.
 */
package ru.bradavik.asko.ui

private object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
