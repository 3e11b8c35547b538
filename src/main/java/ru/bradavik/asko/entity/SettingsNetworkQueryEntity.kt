/*
 * Room row for a queued network query: its type, JSON payload, user and API version, the moment it
 * was made as text, and Int flags for sent and in-progress use.
 */
package ru.bradavik.asko.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import ru.bradavik.asko.k.TextUtils

@Entity
data class SettingsNetworkQueryEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null,
    var queryType: String = "",
    var queryJsonData: String = "",
    var offlineMoment: String = TextUtils.dateToString(Date()),
    var isSent: Int = 0, // 0 - false (default), 1 - true
    var userId: Int = 0,
    var apiVersion: Int = 0,
    var useInProgress: Int = 1
) {
    companion object {
        /**
         * offlineMoment defaults to the current time from TextUtils.dateToString, evaluated on
         * each call, so callers may pass an earlier moment; useInProgress defaults to 1 and isSent
         * to 0.
         */
        fun create(
            queryType: String,
            queryJsonData: String,
            userId: Int,
            apiVersion: Int,
            offlineMoment: String = TextUtils.dateToString(Date()),
            useInProgress: Int = 1
        ): SettingsNetworkQueryEntity {
            return SettingsNetworkQueryEntity(
                queryType = queryType,
                queryJsonData = queryJsonData,
                offlineMoment = offlineMoment,
                userId = userId,
                apiVersion = apiVersion,
                useInProgress = useInProgress
            )
        }
    }
}
