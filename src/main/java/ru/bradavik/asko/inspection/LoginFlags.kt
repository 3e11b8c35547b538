/*
 * Derives two permission flags from one switch: offline and sync access are both true when enabled
 * is true and both false otherwise.
 */
package ru.bradavik.asko.inspection

class LoginFlags(private val enabled: Boolean) {

    private val offlineAllowed: Boolean
    private val syncAllowed: Boolean

    /**
     * Both values are fixed here at construction and never change.
     */
    init {
        when (enabled) {
            true -> {
                offlineAllowed = true
                syncAllowed = true
            }

            false -> {
                offlineAllowed = false
                syncAllowed = false
            }
        }
    }

    fun isSyncAllowed(): Boolean {
        return syncAllowed
    }

    fun isOfflineAllowed(): Boolean {
        return offlineAllowed
    }
}
