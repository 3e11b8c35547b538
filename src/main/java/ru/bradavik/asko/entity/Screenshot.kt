package ru.bradavik.asko.entity

data class ScreenshotEntity (
    var id: Long? = null,
    var feedbackId: Long = 0,
    var path: String = ""
) {
    companion object {
        /**
         * id stays null. Only feedbackId and path are taken from arguments.
         */
        fun create(feedback_id: Long, path: String): ScreenshotEntity {
            val entity = ScreenshotEntity()
            entity.feedbackId = feedback_id
            entity.path = path
            return entity
        }
    }
}
