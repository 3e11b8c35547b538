/*
 * Reply with per-field errors under reasons, possibly null, and a required QuickPayoutModel under
 * data that throws if read while unset.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.QuickPayoutModel

class QuickPayoutResponse : BaseResponse() {

    @SerializedName("reasons")
    var reasons: List<ErrorResponse>? = null

    @SerializedName("data")
    lateinit var quickPayoutModel: QuickPayoutModel
}
