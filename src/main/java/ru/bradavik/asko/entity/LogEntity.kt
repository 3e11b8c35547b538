/*
 * Room row for one logged event: session, optional screen name, event type, optional field bundle
 * and the moment as text, with isSent starting at 0.
 */
package ru.bradavik.asko.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import ru.bradavik.asko.k.TextUtils

@Entity
data class LogEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null,
    var sessionId: Long? = null,
    var screenName: String? = null,
    var eventType: String = "",
    var fieldBundle: String? = null,
    var date: String = "",
    var isSent: Int = 0
) {
    companion object {
        /**
         * Stores the Date as the string from TextUtils.dateToString, so the date column holds
         * text. sessionId must be non-null here even though the column allows null.
         */
        fun create(
            sessionId: Long,
            screenName: String?,
            eventType: String,
            fieldBundle: String?,
            date: Date
        ): LogEntity {
            return LogEntity(
                sessionId = sessionId,
                screenName = screenName,
                eventType = eventType,
                fieldBundle = fieldBundle,
                date = TextUtils.dateToString(date)
            )
        }
    }
}
