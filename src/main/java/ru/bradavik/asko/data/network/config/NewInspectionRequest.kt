/*
 * Request body naming the service and company for a new inspection, with an optional uuid string.
 */
package ru.bradavik.asko.data.network.config

import com.google.gson.annotations.SerializedName

data class NewInspectionRequest(
    @SerializedName(value = "serviceId")
    val serviceId: Long,
    @SerializedName(value = "companyId")
    val companyId: Long,
    @SerializedName(value = "uuid")
    val uuid: String = ""
)
