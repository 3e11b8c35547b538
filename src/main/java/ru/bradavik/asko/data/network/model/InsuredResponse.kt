/*
 * Reply with an InsuredRequestModel under the key insured, null if omitted.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.InsuredRequestModel

class InsuredResponse : BaseResponse() {

    @SerializedName("insured")
    var insured: InsuredRequestModel? = null
}
