package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Property carRequest maps to JSON key car; the default starts from an empty request model.
 */
data class InsureTypeObjectRequestModel(
    @SerializedName("car")
    val carRequest: InsureTypeCarRequestModel = InsureTypeCarRequestModel()
)
