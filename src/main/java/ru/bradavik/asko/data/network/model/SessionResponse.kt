/*
 * Reply with a SberIdSessionDataModel under the key data; it is lateinit, so reading it unset
 * throws.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.SberIdSessionDataModel

class SessionResponse : BaseResponse() {

    @SerializedName("data")
    lateinit var sessionData: SberIdSessionDataModel
}
