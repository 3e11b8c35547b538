package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Gson turns the string keys of each JSON object into Long map keys.
 */
data class NewInspectionSchemeModel(
    @SerializedName("companies")
    val companiesMap: Map<Long, CompanySchemeModel>,
    @SerializedName("insureTypes")
    val insureTypesMap: Map<Long, InsureTypeSchemeModel>,
    @SerializedName("services")
    val servicesMap: Map<Long, ServiceSchemeModel>
)
