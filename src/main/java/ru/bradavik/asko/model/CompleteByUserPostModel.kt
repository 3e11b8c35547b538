/*
 * Wraps a single completion flag, serialized under the isCompletedByUser key.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class CompleteByUserPostModel(
        @SerializedName("isCompletedByUser") val isCompletedByUser: Boolean
)
