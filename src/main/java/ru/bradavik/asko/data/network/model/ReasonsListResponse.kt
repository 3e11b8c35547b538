/*
 * Reply carrying only a nullable list of errors under the key reasons.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

class ReasonsListResponse : BaseResponse() {

    @SerializedName("reasons")
    var reasons: List<ErrorResponse>? = null
}
