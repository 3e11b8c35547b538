/*
 * Reply that nests an IdModel under data rather than carrying a top-level id.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

class IdModelResponse : BaseResponse() {

    @SerializedName("data")
    lateinit var idModel: IdModel
}
