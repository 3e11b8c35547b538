/*
 * Gson-mapped contact channels: phone, email and telegram, each defaulting to an empty string.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ContactsModel(
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("telegram")
    var telegram: String = ""
)
