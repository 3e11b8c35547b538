package ru.bradavik.asko.entity

data class ServiceNoDeleteWarningEntity (
    var serviceId: Long = 0L,
    var warningJson: String = ""
) {
    companion object {
        fun create(service_id: Long, warningJson: String): ServiceNoDeleteWarningEntity {
            // Positional order is serviceId first, then warningJson. There is no id field.
            return ServiceNoDeleteWarningEntity(service_id, warningJson)
        }
    }
}
