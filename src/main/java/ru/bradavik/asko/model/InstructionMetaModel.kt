/*
 * Holds a GPS position, four lists of sensor readings and a mocGps flag, all private and filled by
 * Gson from the named JSON keys. equals, hashCode and toString are written by hand over these six
 * fields, so two instances compare by content.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Метаданные инструкции: координаты и показания датчиков
 */
class InstructionMetaModel(
    @SerializedName("gps") private val latLon: LatLon,
    @SerializedName("accelerometer") private val accelerometer: List<SensorModel>,
    @SerializedName("magnetic") private val magnetic: List<SensorModel>,
    @SerializedName("pressure") private val pressure: List<SensorModel>,
    @SerializedName("light") private val light: List<SensorModel>,
    @SerializedName("mocGps") private val mocGps: Boolean,
) {
    /**
     * Lists compare element by element, so readings must match in both count and order, and the
     * mocGps flag must match too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructionMetaModel) return false
        if (latLon != other.latLon) return false
        if (accelerometer != other.accelerometer) return false
        if (magnetic != other.magnetic) return false
        if (pressure != other.pressure) return false
        if (light != other.light) return false
        if (mocGps != other.mocGps) return false
        return true
    }

    /**
     * Folds the six field hashes with multiplier 31, with mocGps counting as 1 or 0, so objects
     * that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = latLon.hashCode()
        result = 31 * result + accelerometer.hashCode()
        result = 31 * result + magnetic.hashCode()
        result = 31 * result + pressure.hashCode()
        result = 31 * result + light.hashCode()
        result = 31 * result + (if (mocGps) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "InstructionMetaModel(latLon=$latLon, accelerometer=$accelerometer, magnetic=$magnetic, " +
                "pressure=$pressure, light=$light, mocGps=$mocGps)"
    }
}
