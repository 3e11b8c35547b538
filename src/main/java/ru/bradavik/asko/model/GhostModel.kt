/*
 * Gson-mapped ghost flag for one inspection and process pair, both given as UUID strings.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Only isGhost is mutable.
 */
data class GhostModel(
    @SerializedName("isGhost") var isGhost: Boolean,
    @SerializedName("inspectionUUID") val inspectionUUID: String,
    @SerializedName("processUUID") val processUUID: String
)
