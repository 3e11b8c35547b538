/*
 * Gson-parsed texts of a cannot-delete warning; any of the three fields may be missing from the
 * JSON.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Сообщение-предупреждение о невозможности удаления
 */
data class NoDeleteWarningModel(

        /**
         * Заголовок сообщения
         */
        @SerializedName("alertTitle")
        var alertTitle: String? = null,

        /**
         * Текст сообщения
         */
        @SerializedName("alertText")
        var alertText: String? = null,

        /**
         * Текст кнопки
         */
        @SerializedName("alertButton")
        var alertButton: String? = null
)
{
    val title: String? get() = alertTitle
    /**
     * Falls back to an empty string, so callers get a non-null message even when alertText is
     * missing.
     */
    val message: String get() = alertText ?: ""
    val buttonText: String? get() = alertButton
}
