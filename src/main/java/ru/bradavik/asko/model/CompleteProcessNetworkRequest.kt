/*
 * Bundles a process type string with the completion flag body for one request.
 */
package ru.bradavik.asko.model

data class CompleteProcessNetworkRequest(
        val processType: String,
        val completeProcessPostModel: CompleteByUserPostModel
)
