/*
 * Gson-mapped quick payout state. It holds a button caption, agreement texts, the payout string
 * and alert texts. The body derives two non-null accessors from these fields.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class QuickPayoutModel(
        @SerializedName("status") val status: String? = null,
        @SerializedName("mainButtonCaption") val mainButtonCaption: String? = null,
        @SerializedName("autoshow") var autoShow: Boolean = false,
        @SerializedName("fio") val fio: String? = null,
        @SerializedName("agreementHint") val agreementHint: String? = null,
        @SerializedName("agreementMainText") val agreementMainText: String? = null,
        @SerializedName("agreed") val agreed: Boolean = false,
        @SerializedName("payout") val payout: String? = null,
        @SerializedName("alertTitle") val alertTitle: String? = null,
        @SerializedName("alertText") val alertText: String? = null,
        @SerializedName("alertButton") val alertButton: String? = null

)
{
    /**
     * Falls back to an empty string when mainButtonCaption is null, so a response without that key
     * still yields a non-null title; as a body property it is left out of equals, hashCode and
     * copy.
     */
    val title: String get() = mainButtonCaption ?: ""
    /**
     * Recomputed on each read from autoShow, so it always matches the current value of the var.
     */
    val autoStart: Boolean get() = autoShow
}
