/*
 * Gson-mapped box dimensions, each kept as a string exactly as received.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class Size3dModel(
    @SerializedName("length") val length: String,
    @SerializedName("width") val width: String,
    @SerializedName("height") val height: String,
)
