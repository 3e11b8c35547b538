/*
 * Request body pairing an instruction video hash with its size, serialized by Gson.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InstructionVideoPostModel(
        @SerializedName("videoHash")
        val videoHash: String,
        @SerializedName("size")
        val size: Long
)
