/*
 * String sensor value with a time in epoch milliseconds, which defaults to the moment of
 * construction when built in Kotlin.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SensorModel(
        @SerializedName("value")
        val value: String,
        @SerializedName("time")
        val time: Long = Date().time)
