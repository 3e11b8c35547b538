/*
 * Post body for one field value, addressed by group and field ids; the value may be null.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class TextFieldPostModel(
        @SerializedName("groupId") val groupId: String,
        @SerializedName("fieldId") val fieldId: String,
        @SerializedName("value") val valueModel: ValueModel? = null,
        val withNetworkUpdate: Boolean = true
)
