package ru.bradavik.asko.entity

data class InspectionEntity (
    var id: Long? = null,
    var inspectionId: Long = 0L,
    var serviceId: Long = 0L,
    var isSent: Int = 0
) {
    companion object {
        /**
         * Only serviceId is set. id stays null, and inspectionId and isSent stay 0.
         */
        fun create(service_id: Long): InspectionEntity {
            val entity = InspectionEntity()
            entity.serviceId = service_id
            return entity
        }
    }
}
