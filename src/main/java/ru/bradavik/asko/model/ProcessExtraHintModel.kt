/*
 * Extra hint for a process step: an optional description and an optional list of media entries.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ProcessExtraHintModel(
    @SerializedName("description") var description: String? = null,
    @SerializedName("media") var media: List<ProcessExtraHintMediaModel>? = null
)
