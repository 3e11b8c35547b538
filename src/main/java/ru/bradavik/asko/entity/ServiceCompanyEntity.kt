/*
 * Room row linking a service id to a company id; each row gets its own generated key, so inserting
 * the same pair twice yields two rows.
 */
package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ServiceCompanyEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var serviceId: Long = 0L,
    var companyId: Long = 0L
) {

    companion object {
        fun create(
            serviceId: Long,
            companyId: Long
        ): ServiceCompanyEntity {
            return ServiceCompanyEntity(
                serviceId = serviceId,
                companyId = companyId
            )
        }
    }

}
