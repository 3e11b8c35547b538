/*
 * Records one network call: method, URL, headers as a single string, status code, start and end
 * times, and a body and response that may be null, each mapped by Gson under its matching key.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class NetworkQueryLogModel(
    @SerializedName("method")
    val method: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("headers")
    val headers: String,
    @SerializedName("body")
    val body: String?,
    @SerializedName("code")
    val code: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("response")
    val response: String?
)
