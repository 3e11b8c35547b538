/*
 * Snapshot of a sending operation: a status code, current progress out of a total, and optional
 * text.
 */
package ru.bradavik.asko.model

data class SendingStatusModel(

        val status: Int,
        val total: Int,
        val current: Int,
        val updateIsRequired: Boolean,
        val fileSendingType: Int,
        val additionText: String?
){
        companion object {
                val statusNone = 0
                val statusInProgress = 1
                val statusDone = 2

                /**
                 * Each function returns one of the constants above under another name, for example
                 * sendingState() returns 1.
                 */
                fun idleState() = statusNone
                fun sendingState() = statusInProgress
                fun sentState() = statusDone
        }

        /**
         * state and progress are read-only aliases for status and additionText.
         */
        val state: Int get() = status
        val progress: String? get() = additionText
}
