/*
 * Tracks a session by start and optional finish date strings plus a feedback id.
 */
package ru.bradavik.asko.entity

data class SessionEntity(
    var id: Long? = null,
    var startDate: String,
    var finishDate: String? = null,
    var feedbackId: Long = 0
) {

    constructor() : this(null, "", null, 0L)

    companion object {
        // A new session has only a start date: finishDate stays null and feedbackId is 0.
        fun create(startDate: String): SessionEntity {
            val sessionEntity = SessionEntity()
            sessionEntity.id = null
            sessionEntity.startDate = startDate
            sessionEntity.finishDate = null
            sessionEntity.feedbackId = 0
            return sessionEntity
        }
    }
}
