/*
 * A single id from the JSON key id, zero when absent.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName

data class IdModel(
    @SerializedName("id")
    var id: Long = 0
)
