/*
 * Passport data mapped by Gson, with one property per JSON key.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every field must be passed to the constructor; only issuedDate is
 * a var and can be reassigned afterwards.
 */
data class PassportModel(
        @SerializedName("seria")
        val seria: String,
        @SerializedName("number")
        val number: String,
        @SerializedName("issuedBy")
        val issuedBy: String,
        @SerializedName("issuedDate")
        var issuedDate: String,
        @SerializedName("issuedCode")
        val issuedCode: String,
        @SerializedName("regAddress")
        val regAddress: String
)
