package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "service")
data class ServiceEntity
(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var serviceId: Long = 0,
        var name: String = "",
        var showHintForciblyIsCanceled: Int = 0,
        var allowForClient: Int = 0,
        var allowForNew: Int = 1,
        var objectNameFormula: String = "",
        var serviceNameFormula: String = ""
) {
    companion object Factory {
        /**
         * Always starts showHintForciblyIsCanceled at 0 and leaves the id null for Room to fill.
         * The snake_case parameters allow_for_client and allow_for_new go positionally into
         * allowForClient and allowForNew.
         */
        fun create(serviceId: Long, name: String, allow_for_client: Int, allow_for_new: Int, objectNameFormula: String, serviceNameFormula: String): ServiceEntity {
            return ServiceEntity(null, serviceId,name,0,allow_for_client,allow_for_new,objectNameFormula,serviceNameFormula)
        }
    }
}
