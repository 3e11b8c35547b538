/*
 * Mutable Gson-mapped record of a vehicle's documents: the car request, VIN, passport, year and
 * registration number map to named keys. The two file-path fields have no SerializedName, so Gson
 * uses their property names.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * registrationCertificate has no backing field, so Gson never sees it and every write lands in
 * vehiclePassport.
 */
data class CarDocumentsModel(
    @SerializedName("car")  var carRequestModel: InsureTypeCarRequestModel? = null,
    @SerializedName("vin")  var vin: String? = null,
    @SerializedName("vehiclePassport")  var vehiclePassport: String? = null,
    @SerializedName("year") var year: Long = 0,
    @SerializedName("registrationNumber") var registrationNumber: String? = null,
    var vinPathFile: String? = null,
    var vehiclePassportPathFile: String? = null
) {
    /** The vehicle's registration document, as the new-inspection car form names it. */
    var registrationCertificate: String?
        get() = vehiclePassport
        set(value) { vehiclePassport = value }
}
