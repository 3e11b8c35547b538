/*
 * Wraps a single PhoneStateModel in its own object.
 */
package ru.bradavik.asko.model

data class PhoneStateRequest(
    val phoneStateModel: PhoneStateModel
)
