package ru.bradavik.asko.entity

data class Inspection (
    var localId: Long? = null,
    var inspectionId: Long = 0L,
    var serviceId: Long = 0L,
    var isSent: Int = 0
) {
    companion object {
        /**
         * Only serviceId is set. localId stays null, and inspectionId and isSent stay 0.
         */
        fun create(service_id: Long): Inspection {
            val entity = Inspection()
            entity.serviceId = service_id
            return entity
        }
    }
}
