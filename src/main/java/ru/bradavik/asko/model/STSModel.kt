package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Класс-модель СТС
 * @property seria Серия
 * @property number Номер
 */
data class STSModel(
    @SerializedName("seria")
    val seria: String,
    @SerializedName("number")
    val number: String
)
