/*
 * Holds one error entry from the server: the field it concerns and its reason text, both null when
 * absent, plus constant field-name strings.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "reason" is read into reasonText.
 */
data class ErrorResponse(
    @SerializedName("field")
    var fieldName: String? = null,
    @SerializedName("reason")
    var reasonText: String? = null
) {
    /**
     * Labels reasonText as message in the output.
     */
    override fun toString(): String = "Error(field=$fieldName, message=$reasonText)"

    companion object {
        val loginKey = "login"
        val passwordKey = "password"
        val codeKey = "code"
        val firstNameKey = "firstName"
        val lastNameKey = "lastName"
        val middleNameKey = "middleName"
        val phoneKey = "phone"
    }
}
