/*
 * Gson-mapped help entry with image, name, instruction text, order and hash; a process holds a
 * list of these under its "help" field.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class HelpModel(
    @SerializedName("id") var id: Long,
    @SerializedName("image") var image: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("instruction") var instruction: String?,
    @SerializedName("ord") var ord: Int,
    @SerializedName("hash") var hash: String?,
)
