/*
 * Holds one user action in a form Gson can read or write, with each field under its own JSON key.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ActionEvent(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("actionType")
    val actionType: Int,
    @SerializedName("time")
    val time: Long,
    @SerializedName("dateTime")
    val dateTime: String
)
