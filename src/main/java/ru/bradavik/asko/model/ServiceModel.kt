/*
 * Gson-mapped service Item carrying flags for offline use and for which clients it is allowed, and
 * two name formulas kept as strings.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ServiceModel(
    @SerializedName("id") override val id: Long,
    @SerializedName("name") override val name: String,
    @SerializedName("offline") val offline: Boolean,
    // Serialized order only; Item.ord keeps its default here
    @SerializedName("ord") private val ordValue: Int,
    @SerializedName("allowForClients") val allowForClient: Boolean,
    @SerializedName("allowForNew") val allowForNew: Boolean,
    @SerializedName("objectNameFormula") val objectNameFormula: String,
    @SerializedName("serviceNameFormula") val serviceNameFormula: String
): Item {
    /**
     * ordValue is private, so toString is the only member here that shows the serialized order.
     */
    override fun toString(): String {
        return "ServiceModel(id=$id, name=$name, offline=$offline, ord=$ordValue, allowForClient=$allowForClient, allowForNew=$allowForNew, objectNameFormula=$objectNameFormula, serviceNameFormula=$serviceNameFormula)"
    }

    /**
     * Inverse of offline, computed on each read; with no backing field, Gson skips it.
     */
    val isOnline: Boolean get() = !offline
}
