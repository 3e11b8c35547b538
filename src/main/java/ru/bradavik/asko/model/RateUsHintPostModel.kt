/*
 * Post body of a uuid and a hint string, which is serialized under the JSON key hit.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class RateUsHintPostModel(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("hit") val hint: String
)
