package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * serviceId is the primary key with no autogenerate, so there is one row per service.
 */
@Entity(tableName = "service_feature")
data class ServiceFeatureEntity(
    @PrimaryKey
    var serviceId: Long = 0,
    var featuresJson: String = ""
) {
    companion object Factory {
        fun create(serviceId: Long, featuresJson: String): ServiceFeatureEntity {
            return ServiceFeatureEntity(serviceId, featuresJson)
        }
    }
}
