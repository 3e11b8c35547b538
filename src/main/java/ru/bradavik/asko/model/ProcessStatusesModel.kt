package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * inspectionId is parsed but has no getter; only the process list and the readiness flag are read.
 */
data class ProcessStatusesModel(
        @SerializedName("inspectionId") private val inspectionId: Long,
        @SerializedName("processes") private val processes: List<ProcessModel>,
        @SerializedName("isReadyForExpertise") private val isReadyForExpertise: Boolean
) {
    fun getProcesses(): List<ProcessModel> {
        return processes
    }

    fun isReadyForExpertise(): Boolean {
        return isReadyForExpertise
    }
}
