/*
 * Gson-mapped insurance type that is also java.io.Serializable; price defaults to 0 and the JSON
 * key interface maps to interfaceType.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InsureTypeModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Float = 0f,
    @SerializedName("interface") val interfaceType: String
): Serializable {
    /**
     * Known interfaceType strings; they are not const, so Java reads them through Companion
     * getters.
     */
    companion object {
        val kaskoType = "kasko"
        val osagoType = "osago"
    }
}
