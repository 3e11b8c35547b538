/*
 * Gson-mapped bundle of everything one service needs, held in nullable mutable properties, so any
 * section missing from the JSON stays null.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InsureServicesOfflineModel(
        @SerializedName("service")
        var serviceModel: ServiceModel?,
        @SerializedName("noDeleteWarning")
        var noDeleteWarningModel: NoDeleteWarningModel?,
        @SerializedName("companies")
        var companies: List<CompanyModel>?,
        @SerializedName("processes")
        var processes: List<ProcessModel>?,
        @SerializedName("insureType")
        var insureTypeModel: InsureTypeModel?,
        @SerializedName("steps")
        var processInstructions: Map<String, List<InstructionModel>>?,
        @SerializedName("forms")
        var forms: List<GroupModel>?,
        @SerializedName("statuses")
        var statuses: Map<String, SimpleStatusModel>?,
        @SerializedName("features")
        var features: List<String>?)
