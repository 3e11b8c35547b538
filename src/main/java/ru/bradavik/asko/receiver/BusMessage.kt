package ru.bradavik.asko.receiver

/**
 * Both fields have defaults, so BusMessage() gives timestamp 0 and enabled false.
 */
data class BusMessage (val timestamp: Long = 0,
                       val enabled: Boolean = false)
{
    /** The inspection the message is about; a broadcast is about whichever screen asked for it. */
    var inspectionId: Long = 0
    var isBroadcast: Boolean = false
}
