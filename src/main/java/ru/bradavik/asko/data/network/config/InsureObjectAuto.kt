/*
 * Describes the insured car for Gson: its year and, under the key car, a generation id.
 */
package ru.bradavik.asko.data.network.config

import com.google.gson.annotations.SerializedName

data class InsureObjectAuto(
    @SerializedName(value = "year")
    val year: Long,
    @SerializedName(value = "car")
    val insureObjectAutoCar: InsureObjectAutoCar
)
