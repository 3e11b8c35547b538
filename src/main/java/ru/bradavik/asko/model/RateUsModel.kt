/*
 * Holds the rate-us prompt as Gson reads it, with each text field nullable and each timeout zero
 * by default, and adds computed accessors that replace a null text with an empty string.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class RateUsModel(
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("alertTitle")
        val alertTitle: String? = null,
        @SerializedName("alertTextAndroid")
        val alertTextAndroid: String? = null,
        @SerializedName("no")
        val no: String? = null,
        @SerializedName("yes")
        val yes: String? = null,
        @SerializedName("deeplinkAndroid")
        val deeplinkAndroid: String? = null,
        @SerializedName("timeoutAfterNo")
        val timeoutAfterNo: Long = 0,
        @SerializedName("timeoutAfterYes")
        val timeoutAfterYes: Long = 0,
        @SerializedName("showTimeoutMSec")
        val showTimeoutMSec: Long = 0
)
{
    // Names the inspection detail presenter reads
    val id: String get() = uuid ?: ""
    /**
     * Unlike the other accessors, title keeps a null alertTitle as null rather than turning it
     * into an empty string.
     */
    val title: String? get() = alertTitle
    val message: String get() = alertTextAndroid ?: ""
    /**
     * The rate button takes the yes text and the later button takes the no text.
     */
    val rateButtonText: String get() = yes ?: ""
    val laterButtonText: String get() = no ?: ""
    val link: String get() = deeplinkAndroid ?: ""
}
