/*
 * Company scheme parsed by Gson, naming the insurance type and service ids it covers. Identity
 * rests on the id alone, and schemeId and schemeName repeat id and name under other names.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

class CompanySchemeModel(
    @SerializedName("id")           override val id: Long,
    @SerializedName("name")         override val name: String,
    @SerializedName("insureTypeIds") val insureTypeIds: List<Long>,
    @SerializedName("serviceIds") val serviceIds: List<Long>
): Item {
    /**
     * Two schemes with the same id are equal even when their names or id lists differ.
     */
    override fun equals(other: Any?): Boolean = other is CompanySchemeModel && other.id == id
    /**
     * The id is narrowed by toInt, so 5 and 4294967301 both hash to 5.
     */
    override fun hashCode(): Int  = id.toInt()

    override fun toString(): String =
        "CompanySchemeModel(id=$id, name=$name, insureTypeIds=$insureTypeIds, serviceIds=$serviceIds)"

    /** The names the new-inspection service screen reads. */
    val schemeId: Long get() = id
    val schemeName: String get() = name
}
