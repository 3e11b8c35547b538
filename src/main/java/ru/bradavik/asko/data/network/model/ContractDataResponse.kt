/*
 * Reply carrying a contract and its data; both are lateinit, so reading either one when the JSON
 * lacked it throws UninitializedPropertyAccessException.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.ContractDataModel
import ru.bradavik.asko.model.ContractModel

class ContractDataResponse : BaseResponse() {

    @SerializedName("contract")
    lateinit var contract: ContractModel

    @SerializedName("data")
    lateinit var data: ContractDataModel
}
