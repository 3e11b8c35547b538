/*
 * Gson-mapped menu entry of a caption and a url, each null when its key is absent.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class MenuActionModel(
        @SerializedName("menuCaption") val menuCaption: String? = null,
        @SerializedName("url") val url: String? = null
)
