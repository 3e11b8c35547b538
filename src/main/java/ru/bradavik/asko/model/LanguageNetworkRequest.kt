/*
 * Request body carrying a language string, with no explicit JSON name annotations.
 */
package ru.bradavik.asko.model

data class LanguageNetworkRequest(
    val language: String
)
