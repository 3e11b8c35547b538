/*
 * Request body for a feedback submission, written by Gson under the keys text, screenshot,
 * systemStacktrace and log.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * systemStacktraceJson and logJson are plain strings, so Gson writes them as string values rather
 * than nested objects; screenshot may be null.
 */
data class FeedbackPostModel(
        @SerializedName("text")
        val inputText: String,
        @SerializedName("screenshot")
        val captureResultModel: CaptureResultModel?,
        @SerializedName("systemStacktrace")
        val systemStacktraceJson: String,
        @SerializedName("log")
        val logJson: String
)
