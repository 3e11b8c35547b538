/*
 * Holds the STS series, registration number and VIN, plus private copies of the values that came
 * from scanning. Each scanned setter stores the value in both places, so later changes to a main
 * field leave its scanned copy as it was.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class STSFullModel(
    @SerializedName("seriaNumber")
    var seriaNumber: String? = null,
    @SerializedName("regNumber")
    var regNumber: String? = null,
    @SerializedName("vin")
    var vin: String? = null,
) {
    @SerializedName("scannedSeriaNumber")
    private var scannedSeriaNumber: String? = null

    @SerializedName("scannedRegNumber")
    private var scannedRegNumber: String? = null

    @SerializedName("scannedVin")
    private var scannedVin: String? = null

    // Сохраняют распознанное значение и подставляют его в основное поле
    fun setScannedSeriaNumber(scannedSeriaNumber: String?) {
        this.scannedSeriaNumber = scannedSeriaNumber
        // Overwrites the main field even when the scanned value is null.
        this.seriaNumber = scannedSeriaNumber
    }

    fun setScannedRegNumber(scannedRegNumber: String?) {
        this.scannedRegNumber = scannedRegNumber
        this.regNumber = scannedRegNumber
    }

    fun setScannedVin(scannedVin: String?) {
        this.scannedVin = scannedVin
        this.vin = scannedVin
    }
}
