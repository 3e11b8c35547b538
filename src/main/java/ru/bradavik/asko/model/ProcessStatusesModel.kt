package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * inspectionId is parsed but kept private; only the process list and the readiness flag are read.
 */
data class ProcessStatusesModel(
        @SerializedName("inspectionId") private val inspectionId: Long,
        @SerializedName("processes") val processes: List<ProcessModel>,
        @SerializedName("isReadyForExpertise") val isReadyForExpertise: Boolean
)
