package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "reason" is read into message.
 */
data class ErrorResponse(
    @SerializedName("field")
    var field: String? = null,
    @SerializedName("reason")
    var message: String? = null
) {
    /**
     * Prints as Error(...) rather than the generated ErrorResponse(...) form.
     */
    override fun toString(): String = "Error(field=$field, message=$message)"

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
