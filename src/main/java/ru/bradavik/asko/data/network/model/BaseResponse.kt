/*
 * Shared fields of server replies; when they are missing, Gson leaves success false and reason and
 * code null.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

abstract class BaseResponse {

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("code")
    var code: String? = null
}
