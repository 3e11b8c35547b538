/*
 * Describes one queued network query for an inspection: its type, JSON payload, user, API version
 * and integer flags. Both construction paths stamp offlineMoment with the current time via
 * TextUtils2.formatDate.
 */
package ru.bradavik.asko.entity

import java.util.Date
import ru.bradavik.asko.k.TextUtils2

data class InspectionNetworkQueryEntity(
    var id : Long?,
    var innerInspectionId : Long,
    var queryType : String,
    var queryJsonData : String,
    var countQueries : Int,
    var offlineMoment : String,
    var isSent : Int,
    var userId : Int,
    var apiVersion : Int,
    var useInProgress : Int
) {

    /**
     * Defaults leave counters, flags and ids at zero.
     */
    constructor() : this(null, 0L, "", "", 0, TextUtils2.formatDate(Date()), 0, 0, 0, 0)

    companion object {
        // Always sets countQueries to 1 and isSent to 0, while useInProgress defaults to 1.
        fun create(innerInspectionId : Long, queryType: String, queryJsonData: String, userId: Int, apiVersion: Int, useInProgress: Int =1) : InspectionNetworkQueryEntity{
            val query = InspectionNetworkQueryEntity()
            query.id = null
            query.innerInspectionId = innerInspectionId
            query.queryType = queryType
            query.queryJsonData = queryJsonData
            query.countQueries = 1
            query.offlineMoment = TextUtils2.formatDate(Date())
            query.isSent = 0
            query.userId = userId
            query.apiVersion = apiVersion
            query.useInProgress = useInProgress
            return query
        }
    }
}
