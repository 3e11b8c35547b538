/*
 * Reply with a MeDataModel under the key data; it is lateinit and stays unset if omitted.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.MeDataModel

class MeDataResponse : BaseResponse() {

    @SerializedName("data")
    lateinit var meDataModel: MeDataModel
}
