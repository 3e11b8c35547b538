/*
 * Holds an immutable user profile mapped by Gson from JSON keys that match the field names. It
 * covers identity and photo, role, whether agreement is needed and its page URL, plus session,
 * phone and language.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class UserModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("middleName")
    val middleName: String,
    @SerializedName("role")
    val role: String,
    @SerializedName("needAgreement")
    val needAgreement: Boolean,
    @SerializedName("agreementPageUrl")
    val agreementPageUrl: String,
    @SerializedName("session")
    val session: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("language")
    val language: String
)
