/*
 * Same shape as ReasonsListResponse: a nullable error list under reasons.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

class ReasonsResponse : BaseResponse() {

    @SerializedName("reasons")
    var reasons: List<ErrorResponse>? = null
}
