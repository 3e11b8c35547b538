/*
 * Pairs one feedback id with the log entities collected for it.
 */
package ru.bradavik.asko.model

import ru.bradavik.asko.entity.LogEntity

data class FeedbackLogsModel(val feedbackId: Long, val logEntities: List<LogEntity>)
