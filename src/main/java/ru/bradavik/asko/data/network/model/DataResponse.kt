/*
 * Reply whose inspections data under the key data stays null if the server omits it.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.InspectionsDataModel

class DataResponse : BaseResponse() {

    @SerializedName("data")
    var data: InspectionsDataModel? = null
}
