/*
 * Holds cars decoded by Gson from the JSON "auto" object, keyed by Long id; it is an empty map
 * when the key is absent.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class AutoCarModel(
    @SerializedName("auto")
    val carMap: Map<Long, CarModel> = mapOf()
)
