package ru.bradavik.asko.model

/**
 * Has no serialized keys of its own; it pairs a process type with the body model.
 */
data class CompleteProcessNetworkRequest(
        private val processType: String,
        private val completeProcessPostModel: CompleteByUserPostModel
) {

    fun getCompleteProcessPostModel(): CompleteByUserPostModel {
        return completeProcessPostModel
    }


    fun getProcessType(): String {
        return processType
    }

}
