/*
 * Describes one form field decoded by Gson, with its display data, choice variants, current value
 * and links to other fields through responsibleFor and dependsOf.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so absent JSON keys leave empty strings, zero, false, an
 * empty variants list, or null for placeholder, value, responsibleFor and dependsOf.
 */
data class FieldModel(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("ord")
        var ord: Int = 0,
        @SerializedName("type")
        var type: String = "",
        @SerializedName("title")
        var title: String = "",
        @SerializedName("placeholder")
        var placeholder: String? = null,
        @SerializedName("isVisible")
        var isVisible: Boolean = false,
        @SerializedName("variants")
        var variants: List<VariantModel> = emptyList(),
        @SerializedName("value")
        var value: ValueModel? = null,
        @SerializedName("isRequired")
        var isRequired: Boolean = false,
        @SerializedName("responsibleFor")
        var responsibleFor: ResponsibleForModel? = null,
        @SerializedName("dependsOf")
        var dependsOf: DependsOfModel? = null
)
