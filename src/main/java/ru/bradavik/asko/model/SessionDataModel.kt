/*
 * Session reply, with the session string, whether agreement is needed and the agreement page URL.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class SessionDataModel(
    @SerializedName("session") val session: String,
    @SerializedName("needAgreement") val needAgreement: Boolean,
    @SerializedName("agreementPageUrl") val agreementPageUrl: String
)
