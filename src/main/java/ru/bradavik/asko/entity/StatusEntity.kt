package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "status")
data class StatusEntity                        (
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var name: String = "",
        var description: String = "",
        var alias: String = "",
        var serviceId: Long = 0,
        var shortColor: String ="",
        var descriptionColor:String = "",
        var listShortColor:String = "",
        var listDescriptionColor:String = "",
        var  featuresJson: String =""
) {
    companion object Factory {
        /**
         * Takes every column except id, in the same order as the constructor parameters that
         * follow id.
         */
        fun create( name: String,
                    description: String,
                    alias: String,
                    serviceId: Long,
                    shortColor:String,
                    descriptionColor:String,
                    listShortColor:String,
                    listDescriptionColor:String,
                    featuresJson: String): StatusEntity {
            // The arguments are positional, so any reordering of the constructor must be mirrored
            // here. Because the color fields are all Strings, swapped values would still compile
            // and would land in the wrong columns.
            return StatusEntity(null, name, description, alias, serviceId,shortColor,descriptionColor,listShortColor,listDescriptionColor,featuresJson)
        }
    }
}
