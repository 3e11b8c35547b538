/*
 * Immutable Gson-mapped policy series and number, both required strings.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class PolicyNumberModel(
    @SerializedName("seria") val seria: String, // серия полиса
    @SerializedName("number") val number: String, // номер полиса
)
