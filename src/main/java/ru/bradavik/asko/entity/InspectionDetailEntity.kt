/*
 * Room table row that stores one inspection's data as a JSON string, linked by inspectionId.
 */
package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "inspection_detail")
data class InspectionDetailEntity
(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var inspectionId: Long = 0,
        var inspectionJson: String = ""
) {
    companion object Factory {
        fun create(inspectionId: Long, inspectionJson: String): InspectionDetailEntity {
            // A null id lets Room generate the primary key on insert, since the key is
            // autoGenerate.
            return InspectionDetailEntity(null, inspectionId, inspectionJson)
        }
    }
}
