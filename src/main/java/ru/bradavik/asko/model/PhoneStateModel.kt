/*
 * Device readings kept as strings and serialized by Gson under hyphenated "viewapp-" keys, not
 * under the property names.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class PhoneStateModel(
        @SerializedName("viewapp-charge-level")
        val chargeLevel: String,
        @SerializedName("viewapp-disk")
        val disk: String,
        @SerializedName("viewapp-memory")
        val memory: String,
        @SerializedName("viewapp-phone-id")
        val phoneId: String)
