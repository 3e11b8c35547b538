package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Класс-обертка для инспекций, который содержит список моделей инспекций и некоторые дополнительные данные
 * @property items Модели инспекций
 * @property deprecatedIds Список идентификаторов инспекций, которые необходимо закрыть.
 * @property allowAddInspections Разрешено ли добавлять инспекции
 * @property error Ошибка. Если null, то без ошибки
 * @property isSubmitted Признак того, что данные подтвердили, что они готовы
 * @property isReady Признак того, что данные готовы к передачи вышестоящим объектам
 */
data class InspectionsDataModel(
    @SerializedName("deprecatedIds")
    val deprecatedIds: List<Long>,
    @SerializedName("inspections")
    var items: List<InspectionModel>?,
    @SerializedName("allowAddInspections")
    val allowAddInspections: Boolean
) {
    @SerializedName("features")
    var features: List<String>? = null
    /**
     * Ошибка
     */
    var error: Exception? = null
    /**
     * Признак валидации
     */
    var isSubmitted: Boolean = false
    /**
     * Признак сигнализирующий о том, что данные готовы
     */
    var isReady: Boolean = true
}
