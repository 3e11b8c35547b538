/*
 * Holds scheme lookup tables for companies, insurance types and services read from JSON, each
 * keyed by a Long id.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InspectionSchemeModel(
    @SerializedName("companies")
    val companies: Map<Long, CompanySchemeModel>,
    @SerializedName("insureTypes")
    val insureTypes: Map<Long, InsureTypeSchemeModel>,
    @SerializedName("services")
    val services: Map<Long, ServiceSchemeModel>
)
