/*
 * Company record parsed by Gson, with an optional logo and support block, exposed through the Item
 * id and name.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class CompanyModel (
    @SerializedName("id")           override val id: Long,
    @SerializedName("name")         override val name: String,
    @SerializedName("logoIcon")     val logoIcon: String? = null,
    @SerializedName("support")     val companySupportModel: CompanySupportModel? = null
): Item {
    override fun equals(other: Any?): Boolean = super.equals(other)
    /**
     * The hash is the id narrowed by toInt, so ids that differ only above the low 32 bits give the
     * same hash.
     */
    override fun hashCode(): Int  = id.toInt()
}
