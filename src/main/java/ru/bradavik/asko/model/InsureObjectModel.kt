/*
 * An insured object, with its id, name and optional vehicle details, decoded by Gson.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * autoModel stays null when the JSON has no "auto" key.
 */
data class InsureObjectModel(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("auto")
        val autoModel: AutoModel? = null
)
