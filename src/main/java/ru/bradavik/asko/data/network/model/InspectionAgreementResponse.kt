/*
 * Reply with an inspection agreement under the key agreement; it is lateinit, so reading it unset
 * throws.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.InspectionAgreementModel

class InspectionAgreementResponse : BaseResponse() {

    @SerializedName("agreement")
    lateinit var inspectionAgreementMode: InspectionAgreementModel
}
