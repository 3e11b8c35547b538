/*
 * Gson-mapped support entry with a caption and a phone. A hasSublist flag defaults to false, and
 * an optional titled sublist holds ContactSupportModel entries; nullable fields stay null when
 * absent.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class SupportModel(
        @SerializedName("menuCaption") val menuCaption: String? = null,
        @SerializedName("hasSublist") val hasSublist: Boolean = false,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("sublistTitle") val sublistTitle: String? = null,
        @SerializedName("sublist") val sublist: List<ContactSupportModel>? = null
)
