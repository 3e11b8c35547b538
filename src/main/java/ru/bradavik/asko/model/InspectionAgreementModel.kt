package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle any of them being null.
 */
data class InspectionAgreementModel(
        @SerializedName("text") private var text: String?,
        @SerializedName("fileUrl") private var fileUrl: String?,
        @SerializedName("checkbox") private var checkbox: String?
) {

    fun getCheckbox(): String? {
        return checkbox
    }

    fun getFileUrl(): String? {
        return fileUrl
    }

    fun getText(): String? {
        return text
    }
}
