package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Модель для упаковки блока логов перед отправкой на сервер.
 *
 * @property logJson - текст лога
 *
 */
data class FeedbackLogPartModel(

        @SerializedName("log")
        val logJson: String
)
