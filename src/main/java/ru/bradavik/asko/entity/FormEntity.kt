package ru.bradavik.asko.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FormEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null,
    var serviceId: Long = 0L,
    var formsJson: String = ""
) {
    companion object {
        /**
         * The id stays null until Room inserts the row.
         */
        fun create(serviceId: Long, formsJson: String): FormEntity {
            return FormEntity(
                serviceId = serviceId,
                formsJson = formsJson
            )
        }
    }
}
