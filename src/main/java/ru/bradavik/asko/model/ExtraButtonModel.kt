package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Модель дополнительной кнопки
 */
data class ExtraButtonModel(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
