/*
 * One hint media entry: a type and a URL, both nullable.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ProcessExtraHintMediaModel(
    @SerializedName("type") var type: String? = null,
    @SerializedName("url") var url: String? = null
)
