/*
 * Wraps a ServiceModel with the insurance type id and company ids it applies to, plus a mutable
 * mergedData string.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * mergedData has no SerializedName, so Gson reads and writes it under its property name.
 */
class ServiceSchemeModel(
    @SerializedName("service")
    val serviceModel: ServiceModel,
    @SerializedName("insureTypeId")
    val insureTypeId: Long,
    @SerializedName("companyIds")
    val companyIds: List<Long>,
    var mergedData: String = ""
): Item {
    /**
     * id and name come from the wrapped service, so this Item matches the service it holds.
     */
    override val id: Long
        get() = serviceModel.id

    override val name: String
        get() = serviceModel.name

    /**
     * Only the wrapped service id counts: the same service under two insurance types or company
     * lists is equal, so a set keeps one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ServiceSchemeModel && other.serviceModel.id == serviceModel.id) {
            return true
        }
        return false
    }

    /**
     * Matches equals by hashing the service id; toInt drops bits above 32.
     */
    override fun hashCode(): Int {
        return serviceModel.id.toInt()
    }

    override fun toString(): String {
        return "ServiceSchemeModel(serviceModel=$serviceModel, insureTypeId=$insureTypeId, companyIds=$companyIds, mergedData=$mergedData)"
    }

    /** The name the new-inspection service screen reads. */
    val service: ServiceModel get() = serviceModel
}
