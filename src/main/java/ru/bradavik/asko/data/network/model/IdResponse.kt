/*
 * Reply with a top-level id read into responseId, zero when absent.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

class IdResponse : BaseResponse() {

    @SerializedName("id")
    var responseId: Long = 0
}
