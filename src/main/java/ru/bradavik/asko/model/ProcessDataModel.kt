/*
 * Mutable process state sent and read through Gson: user name, the previous process id, field
 * values and flags.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ProcessDataModel(
    @SerializedName("processUserName") var processUserName: String? = null,
    @SerializedName("oldProcessId") var oldProcessId: Long = 0L,
    @SerializedName("fields") var fields: List<FieldValueModel> = listOf(),
    @SerializedName("hideHelp") var hideHelp: Boolean = false,
    @SerializedName("isReset") var isReset: Boolean = false,
    @SerializedName("hasRoot") var hasRoot: Boolean = false,
    @SerializedName("uuid") var uuid: String = ""
) {
    /**
     * Declared in the body, isOnline is left out of equals, hashCode, copy and toString, but Gson
     * still maps it through the annotation.
     */
    @SerializedName("isOnline")
    var isOnline: Boolean = false
}
