package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * ord is 0, and key and text are empty, when not given.
 */
data class VariantModel (
    @SerializedName("key")
    val key: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("ord")
    val ord: Int = 0,
)
