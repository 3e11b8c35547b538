/*
 * Gson-mapped contract record. Every field is nullable and defaults to null, so absent JSON keys
 * leave nulls.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * periodModel and statusModel are read from the JSON keys period and contractStatus, so renaming
 * these properties does not change the mapping.
 */
data class ContractModel(
        @SerializedName("contractNumber") val contractNumber: String? = null,
        @SerializedName("contractSer") val contractSer: String? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("period") val periodModel: PeriodModel? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("contractStatus") val statusModel: StatusModel? = null,
        @SerializedName("paymentStatus") val paymentStatus: StatusModel? = null
)
