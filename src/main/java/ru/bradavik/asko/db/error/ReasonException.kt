/*
 * Exception carrying a reason text and whether it is recoverable.
 */
package ru.bradavik.asko.db.error

class ReasonException(val reason: String, val recoverable: Boolean) : Exception()
