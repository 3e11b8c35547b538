/*
 * Holds a registration number and an optional scanned number.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class PlateModel(
        @SerializedName("regNumber")
        var regNumber: String? = null) {

    @SerializedName("scannedRegNumber")
    var scannedRegNumber: String? = null
        set(value) {
            field = value

            // Gson writes fields directly and skips this setter, so the copy to regNumber happens
            // only on assignments made from Kotlin.
            regNumber = value
        }

}
