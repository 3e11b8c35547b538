/*
 * Carries only the car generation id, which Gson serializes as generationId.
 */
package ru.bradavik.asko.data.network.config

import com.google.gson.annotations.SerializedName

data class InsureObjectAutoCar(
    @SerializedName(value = "generationId")
    val generationId: Long
)
