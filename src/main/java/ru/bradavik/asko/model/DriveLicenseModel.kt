/*
 * Holds driving-licence series, number and issue date, mapped by Gson; only the issue date can be
 * reassigned.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class DriveLicenseModel(
    @SerializedName("seria")
    val seria: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("issuedDate")
    var issuedDate: String
)
