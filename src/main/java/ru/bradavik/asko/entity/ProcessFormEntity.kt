package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "process_form")
data class ProcessFormEntity(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var processType: String = "",
        var formJson: String = "",
        ) {
    companion object Factory {
        /**
         * Passes null as the id so that Room assigns the key on insert.
         */
        fun create(processType: String, formJson: String): ProcessFormEntity {
            return ProcessFormEntity(null, processType,formJson)
        }
    }
}
