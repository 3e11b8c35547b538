package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class StepModel(
        @SerializedName("hash") private val hash: String,
        @SerializedName("isRequired") private var isRequired: Boolean,
        @SerializedName("text") private val text: String,
        @SerializedName("retakeMessage") private val retakeMessage: String,
        @SerializedName("needRetake") private val needRetake: Boolean,
        @SerializedName("isHidden") private val mIsHidden: Boolean?
) {

    fun getHash(): String {
        return hash
    }

    fun isNeedRetake(): Boolean {
        return needRetake
    }

    fun getRetakeMessage(): String {
        return retakeMessage
    }

    fun getText(): String {
        return text
    }

    /**
     * A missing or null isHidden value counts as not hidden.
     */
    fun isHidden(): Boolean {
        return mIsHidden ?: false
    }

    fun isRequired(): Boolean {
        return isRequired
    }

    /**
     * isRequired is the only field that can change after parsing; equals and hashCode follow the
     * new value.
     */
    fun setRequired(required: Boolean) {
        isRequired = required
    }
}
