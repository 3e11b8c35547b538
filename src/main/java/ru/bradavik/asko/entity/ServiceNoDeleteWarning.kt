/*
 * Pairs a service id with warning text stored as raw JSON; create simply forwards both values.
 */
package ru.bradavik.asko.entity

data class ServiceNoDeleteWarning (
    var serviceId: Long = 0L,
    var warningJson: String = ""
) {
    companion object {
        fun create(service_id: Long, warningJson: String): ServiceNoDeleteWarning {
            return ServiceNoDeleteWarning(service_id, warningJson)
        }
    }
}
