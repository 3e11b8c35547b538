/*
 * Gson-mapped single-field response that carries the "language" string.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class LanguageModel(
    @SerializedName("language") val language: String
)
