/*
 * Gson-mapped value holder. text defaults to empty and isValidate to true, so a new value counts
 * as valid until it is marked otherwise.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ValueModel (
    @SerializedName("data")
    val data: Map<String, String>? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("keys")
    val keys: List<String>? = null,
    @SerializedName("text")
    var text: String = "",
    /*
    Признак прохождения валидации
    */
    var isValidate: Boolean = true
)
