/*
 * Holds passport, driving-licence and address text that defaults to empty strings, plus two
 * nullable file paths without @SerializedName.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class DocumentsModel(
    @SerializedName("passport")
    var passport: String = "",
    @SerializedName("driveLicense")
    var driveLicense: String = "",
    @SerializedName("address")
    var address: String = "",
    var passportFilePath: String? = null,
    var driveLicenseFilePath: String? = null
)
