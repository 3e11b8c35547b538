/*
 * Insurance scheme Item linking an id and name to company and service id lists. It is a plain
 * class whose equals, hashCode and toString are written by hand, with identity resting on id.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

class InsureTypeSchemeModel(
    @SerializedName("id") override val id: Long,
    @SerializedName("name") override val name: String,
    @SerializedName("companyIds") val companyIds: List<Long>,
    @SerializedName("serviceIds") val serviceIds: List<Long>
): Item {
    /**
     * Only id is compared, so two schemes with different names or lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is InsureTypeSchemeModel && other.id == this.id) {
            return true
        }
        return false
    }

    /**
     * Agrees with equals; toInt keeps the low 32 bits, so ids differing only above them share a
     * hash.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    override fun toString(): String {
        return "InsureTypeSchemeModel(id=$id, name=$name, companyIds=$companyIds, serviceIds=$serviceIds)"
    }


}
