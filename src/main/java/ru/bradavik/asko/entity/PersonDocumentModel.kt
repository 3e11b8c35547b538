/*
 * Gson-mapped document reference holding owner type, document type and file path, each read from
 * the JSON key of the same name.
 */
package ru.bradavik.asko.entity

import com.google.gson.annotations.SerializedName

data class PersonDocumentModel(
        @SerializedName("ownerType") val ownerType: String,
        @SerializedName("documentType") val documentType: String,
        @SerializedName("filePath") val filePath: String
)
