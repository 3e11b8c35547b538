/*
 * Reply with an inspection model under the key inspection; it is lateinit, so reading it unset
 * throws.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.InspectionDynamicModel

class InspectionDynamicResponse : BaseResponse() {

    @SerializedName("inspection")
    lateinit var inspectionDynamicModel: InspectionDynamicModel
}
