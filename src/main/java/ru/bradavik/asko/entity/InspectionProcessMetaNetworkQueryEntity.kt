package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * There is no factory here, so callers must leave id null for Room to assign it. isSent is an Int
 * flag that defaults to 0.
 */
@Entity(tableName = "InspectionProcessMetaNetworkQueryEntity")
data class InspectionProcessMetaNetworkQueryEntity
(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var innerInspectionId: Long = 0,
        var innerProcessHash: String = "",
        var queryType: String = "",
        var queryJsonData: String = "",
        var offlineMoment: String = "",
        var countQueries: Int = 0,
        var isSent: Int = 0,
        var userId: Int = 0,
        var apiVersion:Int = 0

)
