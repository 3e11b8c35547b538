/*
 * Carries list filter criteria that Gson serializes: a car selection, status ids, a date period
 * and fio. The fields are mutable so one instance can be edited in place, isEmpty reports whether
 * no criterion is set, and reset returns every field to its default.
 */
package ru.bradavik.asko.data.network.config

import com.google.gson.annotations.SerializedName

data class FilterRequest(
    @SerializedName(value = "auto")
    var auto: Auto = Auto(),
    @SerializedName(value = "statusIds")
    val statusIds: MutableSet<Long> = mutableSetOf(),
    @SerializedName(value = "period")
    var period: Period = Period(),
    @SerializedName(value = "fio")
    var fio: String? = null
) {
    fun reset() {
        auto = Auto()
        // statusIds is a val, so it is cleared in place rather than replaced.
        statusIds.clear()
        period = Period()
        fio = null
    }

    fun isEmpty(): Boolean =
        auto.isEmpty() && statusIds.isEmpty() && period.isEmpty() && fio == null

    data class Auto(
        @SerializedName(value = "brandId")
        var brandId: Long = 0,
        @SerializedName(value = "modelId")
        var modelId: Long = 0,
        @SerializedName(value = "startYear")
        var startYear: Int = 0
    ) {
        fun isEmpty(): Boolean = brandId == 0L && modelId == 0L && startYear == 0
    }

    data class Period(
        @SerializedName(value = "start")
        var start: String? = null,
        @SerializedName(value = "end")
        var end: String? = null
    ) {
        fun isEmpty(): Boolean = start == null && end == null
    }
}
