/*
 * Holds a contract's number, series, date, period, description and contract and payment status
 * ids, with each Kotlin property bound to the JSON key given in its SerializedName annotation.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ContractRequestModel(
    @SerializedName("contactNumber")
    var contractNumber: String,
    @SerializedName("contractSer")
    var contractSer: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("period")
    val periodModel: PeriodModel,
    @SerializedName("description")
    var description: String,
    @SerializedName("contractStatusId")
    var contractStatusId: Long,
    @SerializedName("paymentStatusId")
    var paymentStatusId: Long
)
