/*
 * A contract for reporting an integer state and reacting to its changes.
 */
package ru.bradavik.asko.ui

interface StateListener {
    fun getState(): Int

    fun onStateChanged()
}
