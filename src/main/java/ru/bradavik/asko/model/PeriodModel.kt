/*
 * A start and end pair of strings, mapped by Gson to the keys start and end.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class PeriodModel(
        @SerializedName("start")
        var start: String,
        @SerializedName("end")
        var end: String
)
