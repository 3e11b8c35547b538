/*
 * Describes one queued network request for an inspection process, keyed by an inner inspection id
 * and a process hash, with its JSON payload, user id, API version and file size. The companion's
 * create builds an entry with localId left null and isSent left 0; it derives countQueries from
 * the query type and stamps offlineMoment with the current time when none is given. equals,
 * hashCode and toString are written by hand over the same twelve constructor properties, so two
 * entries holding equal values compare equal and hash alike.
 */
package ru.bradavik.asko.entity

import ru.bradavik.asko.k.TextUtils2
import java.util.Date

// Очередь сетевых запросов
class InspectionProcessNetworkQuery(
    var localId: Long? = null,
    var innerInspectionId: Long = 0L,
    var innerProcessHash: String = "",
    var queryType: String = "",
    var queryJsonData: String = "",
    var offlineMoment: String = "",
    var countQueries: Int = 0,
    var isSent: Int = 0,
    var userId: Int = 0,
    var apiVersion: Int = 0,
    var fileSize: Long = 0L,
    var useInProgress: Int = 1
) {

    /**
     * The values allowed for queryType; create uses them to pick countQueries.
     */
    companion object {
        const val TYPE_NEW_PROCESS = "new_process"
        const val TYPE_META = "meta"
        const val TYPE_HIDE_STEP_HINT = "hide_step_hint"
        const val TYPE_UPLOAD_FILE = "unsent_file"
        const val TYPE_UPLOAD_VIDEO_META = "background_video_meta"
        const val TYPE_UPLOAD_VIDEO = "video_step"
        const val TYPE_UPLOAD_VIDEO_META_STEP = "video_step_meta"
        const val TYPE_UPLOAD_FILE_STEP = "file_step"

        /**
         * Builds an unsaved queue entry: localId stays null and isSent stays 0. countQueries is derived
         * from queryType, and offlineMoment falls back to the current time.
         */
        fun create(inspection_id: Long,
                   innerProcessHash: String,
                   queryType: String,
                   queryJsonData: String,
                   user_id: Int,
                   api_version: Int,
                   offlineMoment: String = "", // пустая строка - берётся текущее время
                   file_size: Long = 0L,
                   use_in_progress: Int = 1): InspectionProcessNetworkQuery {
            val entity = InspectionProcessNetworkQuery()
            entity.innerInspectionId = inspection_id
            entity.queryType = queryType
            entity.queryJsonData = queryJsonData
            entity.innerProcessHash = innerProcessHash
            // The five upload types give 2, and every other value gives 1, including strings that
            // match no constant; for example "file_step" gives 2 and "meta" gives 1.
            entity.countQueries = when (queryType) {
                TYPE_NEW_PROCESS -> 1
                TYPE_META -> 1
                TYPE_HIDE_STEP_HINT -> 1
                TYPE_UPLOAD_FILE,
                TYPE_UPLOAD_VIDEO_META,
                TYPE_UPLOAD_VIDEO,
                TYPE_UPLOAD_VIDEO_META_STEP,
                TYPE_UPLOAD_FILE_STEP -> 2
                else -> 1
            }
            // Only the exact empty string triggers the fallback, so a blank string such as " " is
            // stored unchanged.
            entity.offlineMoment = if (offlineMoment == ""){
                // нет offlineMoment => ставим текущее время
                TextUtils2.toDateTimeString(Date())
            } else {
                offlineMoment
            }
            entity.userId = user_id
            entity.apiVersion = api_version
            entity.fileSize = file_size
            entity.useInProgress = use_in_progress

            return entity
        }
    }

    /**
     * localId is compared like any other field, so two entries with identical content but
     * different localId are unequal, while two entries whose localId are both null can still be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InspectionProcessNetworkQuery) return false

        if (localId != other.localId) return false
        if (innerInspectionId != other.innerInspectionId) return false
        if (innerProcessHash != other.innerProcessHash) return false
        if (queryType != other.queryType) return false
        if (queryJsonData != other.queryJsonData) return false
        if (offlineMoment != other.offlineMoment) return false
        if (countQueries != other.countQueries) return false
        if (isSent != other.isSent) return false
        if (userId != other.userId) return false
        if (apiVersion != other.apiVersion) return false
        if (fileSize != other.fileSize) return false
        if (useInProgress != other.useInProgress) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so an entry without a localId
        // still hashes without error.
        var result = localId.hashCode()
        result = 31 * result + innerInspectionId.hashCode()
        result = 31 * result + innerProcessHash.hashCode()
        result = 31 * result + queryType.hashCode()
        result = 31 * result + queryJsonData.hashCode()
        result = 31 * result + offlineMoment.hashCode()
        // Int fields are added directly, since an Int's hash is its own value.
        result = 31 * result + countQueries
        result = 31 * result + isSent
        result = 31 * result + userId
        result = 31 * result + apiVersion
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + useInProgress
        return result
    }

    /**
     * The full queryJsonData is included, so the resulting string is at least as long as the
     * payload.
     */
    override fun toString(): String {
        return "InspectionProcessNetworkQuery(localId=$localId, innerInspectionId=$innerInspectionId, innerProcessHash=$innerProcessHash, queryType=$queryType, queryJsonData=$queryJsonData, offlineMoment=$offlineMoment, countQueries=$countQueries, isSent=$isSent, userId=$userId, apiVersion=$apiVersion, fileSize=$fileSize, useInProgress=$useInProgress)"
    }


}
