/*
 * Describes one step read from JSON, with a text, a retake message and flags for required, retake
 * and hidden.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class StepModel(
        @SerializedName("hash") val hash: String,
        @SerializedName("isRequired") var isRequired: Boolean,
        @SerializedName("text") val text: String,
        @SerializedName("retakeMessage") val retakeMessage: String,
        @SerializedName("needRetake") val isNeedRetake: Boolean,
        @SerializedName("isHidden") private val mIsHidden: Boolean?
) {

    /**
     * Maps a missing or null isHidden value to false, so callers always get a plain Boolean.
     */
    val isHidden: Boolean
        get() = mIsHidden ?: false
}
