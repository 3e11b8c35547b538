/*
 * Status display data from Gson: short and long text, their colours for the detail view and the
 * list, and default feature names.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class SimpleStatusModel (
    @SerializedName("short") var short: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("shortColor") var shortColor: String? = null,
    @SerializedName("descriptionColor") var descriptionColor: String? = null,
    @SerializedName("listShortColor") var listShortColor: String? = null,
    @SerializedName("listDescriptionColor") var listDescriptionColor: String? = null,
    @SerializedName("defaultFeatures") var defaultFeatures: List<String>? = null
) {
    /**
     * Declared in the body, title is left out of equals, hashCode, copy and toString, and Gson
     * maps it by its field name.
     */
    var title: String = ""
}
