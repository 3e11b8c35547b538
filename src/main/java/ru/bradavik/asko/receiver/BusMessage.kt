package ru.bradavik.asko.receiver

/**
 * All fields have defaults, so BusMessage() gives timestamp 0, enabled false and id 0.
 */
data class BusMessage (val timestamp: Long = 0,
                       val enabled: Boolean = false,
                       val id: Long = 0)
