/*
 * Wraps the insured car so that Gson nests it under the key auto.
 */
package ru.bradavik.asko.data.network.config

import com.google.gson.annotations.SerializedName

data class InsureObject(
    @SerializedName(value = "auto")
    val insureObjectAuto: InsureObjectAuto
)
