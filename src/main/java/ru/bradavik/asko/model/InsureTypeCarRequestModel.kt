/*
 * Car choice as brand, model, year and generation ids, each defaulting to 0; generation is
 * serialized as "generationId".
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InsureTypeCarRequestModel(
        @SerializedName("brandId")
        var brandId: Long = 0,
        @SerializedName("modelId")
        var modelId: Long = 0,
        @SerializedName("year")
        var year: Long = 0,
        @SerializedName("generationId")
        var generation: Long = 0)
