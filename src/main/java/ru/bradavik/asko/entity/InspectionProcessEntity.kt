/*
 * Room row for one process within an inspection, linked by the inner inspection id and a hash made
 * on the device; processHash and processId are left unset by create.
 */
package ru.bradavik.asko.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class InspectionProcessEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null,
    var innerInspectionId: Long = 0L,
    var innerProcessHash: String = "",
    var processHash: String? = null,
    var processId: Long = 0L,
    var processType: String = "",
    var processIsCompleted: Int = 0, // 0 - false (default), 1 - true
    var isSent: Int = 0,
    var requiredStepsJson: String = ""
) {
    companion object {
        /**
         * Builds a fresh row: processHash stays null, processId is 0, and both processIsCompleted
         * and isSent are 0, stored as Int flags rather than Boolean.
         */
        fun create(
            innerInspectionId: Long,
            innerProcessHash: String,
            processType: String,
            requiredStepsJson: String
        ): InspectionProcessEntity {
            return InspectionProcessEntity(
                innerInspectionId = innerInspectionId,
                innerProcessHash = innerProcessHash,
                processType = processType,
                requiredStepsJson = requiredStepsJson
            )
        }
    }
}
