/*
 * Pairs an optional parent with an optional list of visibleOnValues, both null by default.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class DependsOfModel(
    @SerializedName("parent")
    val parent: String? = null,
    @SerializedName("visibleOnValues")
    val visibleOnValues: List<String>? = null
)
