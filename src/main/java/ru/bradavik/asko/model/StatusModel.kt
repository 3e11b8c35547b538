/*
 * Describes one status entry parsed from JSON, with its date, optional alias and message, and four
 * colors kept as strings. It implements Item by overriding id and name with constructor
 * properties, while ord defers to Item's own default. The companion exposes fixed status code
 * strings and an empty placeholder instance.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class StatusModel(
        @SerializedName("id") override val id: Long,
        @SerializedName("name") override var name: String,
        @SerializedName("date") var date: String,
        @SerializedName("alias") var alias: String?,
        @SerializedName("message") var message: String?,
        @SerializedName("shortColor") var shortColor: String,
        @SerializedName("descriptionColor") var descriptionColor: String,
        @SerializedName("listShortColor") var listShortColor: String,
        @SerializedName("listDescriptionColor") var listDescriptionColor: String
) : Item {


    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString; it starts
     * false for each new instance.
     */
    var isSelected: Boolean = false

    /**
     * Same value as id.
     */
    val statusId: Long
        get() = id

    /**
     * Same value as name, exposed read-only even though name itself is a var.
     */
    val statusName: String
        get() = name

    /**
     * Calls the default getter from Item, so the ordering value is whatever that interface
     * computes.
     */
    override val ord: Int
        get() = super.ord

    /**
     * Status codes are private constants reachable only through these properties.
     */
    companion object {


        private const val STATUS_DRAFT = "draft"
        val statusDraft: String
            get() = STATUS_DRAFT

        private const val STATUS_DENY_EXPERTISE = "deny_expertise"
        val statusDenyExpertise: String
            get() = STATUS_DENY_EXPERTISE

        private const val STATUS_DENY_UNDERWRITING = "deny_underwriting"
        val statusDenyUnderwriting: String
            get() = STATUS_DENY_UNDERWRITING

        private const val STATUS_SENDING = "sending"
        val statusSending: String
            get() = STATUS_SENDING

        private const val STATUS_REPEAT = "repeat"
        val statusRepeat: String
            get() = STATUS_REPEAT

        private const val STATUS_CONTRACT = "contract"
        val statusContract: String
            get() = STATUS_CONTRACT


        private const val STATUS_EXPERTISE = "expertise"
        val statusExpertise: String
            get() = STATUS_EXPERTISE

        private const val STATUS_PREEXPERTISE = "preexpertise"
        val statusPreexpertise: String
            get() = STATUS_PREEXPERTISE

        private const val STATUS_CLIENT_AGREEMENT = "clientagreement"
        val statusClientAgreement: String
            get() = STATUS_CLIENT_AGREEMENT

        /**
         * Builds a placeholder with id 0 and every string, including alias and message, set empty
         * rather than null.
         */
        fun createEmpty(): StatusModel {
            return StatusModel(0, "", "", "", "", "", "", "", "")
        }
    }
}
