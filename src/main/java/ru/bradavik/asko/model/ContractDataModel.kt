/*
 * Gson maps two optional JSON objects into status tables keyed by Long; a missing key leaves its
 * map null.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ContractDataModel(
        @SerializedName("contractStatus") val contractStatus: Map<Long, StatusModel>? = null,
        @SerializedName("paymentStatus") val paymentStatus: Map<Long, StatusModel>? = null
)
