package ru.bradavik.asko.entity

data class Screenshot (
    var localId: Long? = null,
    var feedbackId: Long = 0,
    var path: String = ""
) {
    companion object {
        /**
         * localId stays null. Only feedbackId and path are taken from arguments.
         */
        fun create(feedback_id: Long, path: String): Screenshot {
            val entity = Screenshot()
            entity.feedbackId = feedback_id
            entity.path = path
            return entity
        }
    }
}
