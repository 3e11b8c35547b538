/*
 * Mutable Gson-mapped policy serial and number, both defaulting to empty strings.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class PolicyModel(
    @SerializedName("contractSer")
    var contractSer: String = "",
    @SerializedName("contactNumber")
    var contactNumber: String = ""
) {
    /** The names the new-inspection person form sets. */
    var serial: String
        get() = contractSer
        set(value) { contractSer = value }
    /**
     * Reads and writes contactNumber, which serializes under its own key; neither alias has a
     * backing field.
     */
    var number: String
        get() = contactNumber
        set(value) { contactNumber = value }
}
