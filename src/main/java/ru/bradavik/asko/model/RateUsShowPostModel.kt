/*
 * Wraps a single non-null uuid, which Gson maps under the key uuid.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class RateUsShowPostModel(
    @SerializedName("uuid")
    val uuid: String
)
