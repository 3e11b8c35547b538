/*
 * Gson-mapped pair of group and field ids, with the value read from the JSON key "value" into
 * valueModel.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class FieldValueModel(
        @SerializedName("groupId")
        val groupId: String,
        @SerializedName("fieldId")
        val fieldId: String,
        @SerializedName("value")
        val valueModel: ValueModel) {
    /** The name the new-inspection form reads. */
    val value: ValueModel get() = valueModel
}
