package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * All-null defaults allow a no-argument instance when support data is absent.
 */
data class CompanySupportModel(
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("alertTitle") var alertTitle: String? = null,
    @SerializedName("alertText") var alertText: String? = null,
)
{
    // The alert the inspection detail screen shows before calling the company
    val title: String? get() = alertTitle
    val message: String get() = alertText ?: ""
    val url: String get() = phone?.let { "tel:$it" } ?: ""
}
