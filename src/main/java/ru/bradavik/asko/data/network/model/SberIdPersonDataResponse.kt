/*
 * Reply with a SberIdPersonDataModel under the key data; it is lateinit, so reading it unset
 * throws.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.SberIdPersonDataModel

class SberIdPersonDataResponse : BaseResponse() {

    @SerializedName("data")
    lateinit var sberIdPerDataModel: SberIdPersonDataModel
}
