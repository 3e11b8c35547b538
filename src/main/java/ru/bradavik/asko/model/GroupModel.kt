/*
 * Field group parsed by Gson, with display order, icon, title, visibility and edit flags, and its
 * list of fields.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class GroupModel(
    @SerializedName("id")       val id: String,
    @SerializedName("category") val category: String,
    @SerializedName("ord")      val ord: Int,
    @SerializedName("icon")     val icon: String,
    @SerializedName("title")    val title: String,
    @SerializedName("isVisible") val isVisible: Boolean,
    @SerializedName("isEditable") val isEditable: Boolean,
    @SerializedName("fields")   var fields: List<FieldModel>
)
{
    /**
     * Same value as isEditable.
     */
    val editable: Boolean get() = isEditable
}
