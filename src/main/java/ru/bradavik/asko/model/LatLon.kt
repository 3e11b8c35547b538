/*
 * Carries one coordinate pair plus a mock flag; the fields are private, so the explicit getters
 * are the only read access.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class LatLon(
    @SerializedName("lat") private var lat: Double,
    @SerializedName("lon") private var lon: Double,
    @SerializedName("isMock") private val isMock: Boolean = false
) {

    fun getLat(): Double {
        return lat
    }

    fun getLon(): Double {
        return lon
    }

    fun isMock(): Boolean {
        return isMock
    }
}
