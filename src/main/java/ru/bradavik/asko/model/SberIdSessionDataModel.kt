/*
 * Session values decoded by Gson, where the JSON key client_id maps to clientId and the other keys
 * keep their property names.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any missing key leaves its property null.
 */
data class SberIdSessionDataModel(@SerializedName("session") var session: String? = null,
                                  @SerializedName("nonce") var nonce: String? = null,
                                  @SerializedName("state") var state: String? = null,
                                  @SerializedName("client_id") var clientId: String? = null,
                                  @SerializedName("scope") var scope: String? = null)
