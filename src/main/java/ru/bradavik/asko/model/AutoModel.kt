/*
 * Vehicle details decoded by Gson, where each property binds to the JSON key named in its
 * SerializedName annotation.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, its default stays in place: a null car, year 0 or an empty string.
 */
data class AutoModel(
        @SerializedName("car")
        var carModel: CarModel? = null,
        @SerializedName("year")
        var year: Int = 0,
        @SerializedName("vin")
        var vin: String = "",
        @SerializedName("vehiclePassport")
        var vehiclePassport: String = "",
        @SerializedName("registrationNumber")
        var registrationNumber: String = ""
)
