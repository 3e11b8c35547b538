package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * ord is 0 when not given; key and text may be null.
 */
data class VariantModel (
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("ord")
    val ord: Int = 0,
)
