/*
 * Same top-level id as IdResponse, exposed as idValue and zero when absent.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

class IdValueResponse : BaseResponse() {

    @SerializedName("id")
    var idValue: Long = 0
}
