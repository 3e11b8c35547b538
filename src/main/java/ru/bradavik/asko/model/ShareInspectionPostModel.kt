/*
 * Body for sharing an inspection, holding the phone number and the full name split into last,
 * first and middle parts.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ShareInspectionPostModel(
    @SerializedName("phone") val phone: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("middleName") val middleName: String
)
