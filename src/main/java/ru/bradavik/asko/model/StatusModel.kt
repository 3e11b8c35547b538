package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class StatusModel(
        @SerializedName("id") private val id: Long,
        @SerializedName("name") private var name: String,
        @SerializedName("date") private var date: String,
        @SerializedName("alias") private var alias: String?,
        @SerializedName("message") private var message: String?,
        @SerializedName("shortColor") private var shortColor: String,
        @SerializedName("descriptionColor") private var descriptionColor: String,
        @SerializedName("listShortColor") private var listShortColor: String,
        @SerializedName("listDescriptionColor") private var listDescriptionColor: String
) : Item {


    /**
     * Outside the primary constructor, so equals, hashCode and copy ignore it and a copy always
     * starts unselected.
     */
    private var selected: Boolean = false

    override fun getId(): Long {
        return id
    }

    /**
     * Same value as getId.
     */
    fun getStatusId(): Long {
        return id
    }

    override fun getName(): String {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    fun getStatusName(): String {
        return name
    }


    fun getAlias(): String? {
        return alias
    }

    fun setAlias(alias: String?) {
        this.alias = alias
    }

    fun getDate(): String {
        return date
    }

    fun setDate(date: String) {
        this.date = date
    }


    fun getDescriptionColor(): String {
        return descriptionColor
    }

    fun setDescriptionColor(descriptionColor: String) {
        this.descriptionColor = descriptionColor
    }


    fun getListDescriptionColor(): String {
        return listDescriptionColor
    }

    fun setListDescriptionColor(listDescriptionColor: String) {
        this.listDescriptionColor = listDescriptionColor
    }


    fun getListShortColor(): String {
        return listShortColor
    }

    fun setListShortColor(listShortColor: String) {
        this.listShortColor = listShortColor
    }


    fun getMessage(): String? {
        return message
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun getShortColor(): String {
        return shortColor
    }

    fun setShortColor(shortColor: String) {
        this.shortColor = shortColor
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Keeps the default ordering from Item.
     */
    override fun getOrd(): Int {
        return super.getOrd()
    }

    /**
     * Status codes are private constants reachable only through these getters.
     */
    companion object {


        private const val STATUS_DRAFT = "draft"
        fun getStatusDraft(): String {
            return STATUS_DRAFT
        }

        private const val STATUS_DENY_EXPERTISE = "deny_expertise"
        fun getStatusDenyExpertise(): String {
            return STATUS_DENY_EXPERTISE
        }

        private const val STATUS_DENY_UNDERWRITING = "deny_underwriting"
        fun getStatusDenyUnderwriting(): String {
            return STATUS_DENY_UNDERWRITING
        }

        private const val STATUS_SENDING = "sending"
        fun getStatusSending(): String {
            return STATUS_SENDING
        }

        private const val STATUS_REPEAT = "repeat"
        fun getStatusRepeat(): String {
            return STATUS_REPEAT
        }

        private const val STATUS_CONTRACT = "contract"
        fun getStatusContract(): String {
            return STATUS_CONTRACT
        }


        private const val STATUS_EXPERTISE = "expertise"
        fun getStatusExpertise(): String {
            return STATUS_EXPERTISE
        }

        private const val STATUS_PREEXPERTISE = "preexpertise"
        fun getStatusPreexpertise(): String {
            return STATUS_PREEXPERTISE
        }

        private const val STATUS_CLIENT_AGREEMENT = "clientagreement"
        fun getStatusClientAgreement(): String {
            return STATUS_CLIENT_AGREEMENT
        }

        /**
         * Placeholder with id 0 and selected false; alias and message are empty strings here, not
         * null.
         */
        fun createEmpty(): StatusModel {
            return StatusModel(0, "", "", "", "", "", "", "", "")
        }
    }
}
