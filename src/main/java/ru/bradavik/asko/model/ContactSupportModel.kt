/*
 * Gson-mapped support contact: a name and a phone, both defaulting to null.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ContactSupportModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    var phone: String? = null
)
