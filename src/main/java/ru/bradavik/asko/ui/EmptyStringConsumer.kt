/*
 * A file-private function object that accepts a String and ignores it.
 */
package ru.bradavik.asko.ui

private object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {}
}
