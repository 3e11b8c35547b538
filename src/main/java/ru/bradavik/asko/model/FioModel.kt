/*
 * Gson-mapped person name kept as three required parts.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class FioModel(
    @SerializedName("f") val f: String, // Фамилия
    @SerializedName("i") val i: String, // Имя
    @SerializedName("o") val o: String, // Отчество
) {
    /**
     * Readable aliases over the one-letter fields; with no backing field, Gson skips them.
     */
    val surname: String get() = f
    val firstName: String get() = i
    val patronymic: String get() = o
}
