/*
 * Inspection request that adds the insured car, under the JSON key object, to the service and
 * company ids.
 */
package ru.bradavik.asko.data.network.config

import com.google.gson.annotations.SerializedName

data class NewInspectionRequestV3(
    @SerializedName(value = "object")
    val insureObject: InsureObject,
    @SerializedName(value = "serviceId")
    val serviceId: Long,
    @SerializedName(value = "companyId")
    val companyId: Long
)
