/*
 * Reply with a session string and an error list under reasons, both nullable, and a lateinit
 * SessionDataModel under data that throws if read while unset.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.SessionDataModel

class SessionDataResponse : BaseResponse() {

    @SerializedName("reasons")
    var reasons: List<ErrorResponse>? = null

    @SerializedName("session")
    var session: String? = null

    @SerializedName("data")
    lateinit var sessionDataModel: SessionDataModel
}
