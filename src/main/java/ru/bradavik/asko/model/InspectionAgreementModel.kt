/*
 * Holds three nullable, mutable strings mapped from the text, fileUrl and checkbox JSON keys.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InspectionAgreementModel(
        @SerializedName("text") var text: String?,
        @SerializedName("fileUrl") var fileUrl: String?,
        @SerializedName("checkbox") var checkbox: String?
)
