/*
 * Holds one inspection as Gson maps it from JSON, with nested models for status, object, type,
 * service and support, plus keyed processes, process files and form groups. Two local flags sit in
 * the class body, and read-only views derive renamed or computed values on each access.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InspectionDynamicModel (
    @SerializedName("id")
    val id: Long,
    @SerializedName("allowEdit")
    var allowEdit: Boolean,
    @SerializedName("allowShare")
    var allowShare: Boolean,
    @SerializedName("allowArchive")
    var allowArchive: Boolean,
    @SerializedName("date")
    val date: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("extraButtons")
    val extraButtons: List<ExtraButtonModel>?,
    @SerializedName("status")
    val statusModel: StatusModel,
    @SerializedName("insureObject")
    val insureObjectModel: InsureObjectModel,
    @SerializedName("insureType")
    val insureTypeModel: InsureTypeModel,
    @SerializedName("processes")
    var processes: MutableMap<String, ProcessModel>,
    @SerializedName("processFiles")
    var processFiles: MutableList<ProcessResultModel>,
    @SerializedName("formData")
    var formDataList: MutableList<GroupModel>,
    @SerializedName("service")
    val serviceModel: ServiceModel,
    @SerializedName("support")
    val companySupportModel: CompanySupportModel?,
    @SerializedName("deadline")
    val deadline: String? = "",
    @SerializedName("offlineMoment")
    val offlineMoment: String = "",
    @SerializedName("uuid")
    var uuid: String = "",
    @SerializedName("rateUs")
    val rateUs: RateUsModel? = null,
    @SerializedName("features")
    val features: List<String>,
    @SerializedName("noDeleteWarning")
    val noDeleteWarning: NoDeleteWarningModel? = null,
    @SerializedName("quickPayout")
    var quickPayoutModel: QuickPayoutModel? = null
) {

    // Declared in the body, so this flag and pendingSync stay out of equals, hashCode and copy,
    // and a copy resets them to true and false.
    var initialized: Boolean = true

    var pendingSync: Boolean = false

    // Names the inspection detail presenter reads
    val service: ServiceModel get() = serviceModel
    val quickPayout: QuickPayoutModel? get() = quickPayoutModel
    // Sorts by ord into a new list on every read, so formDataList keeps its stored order.
    val groups: List<GroupModel> get() = formDataList.sortedBy { it.ord }
    // A null extraButtons reads as an empty list, so callers need no null check.
    val files: List<ExtraButtonModel> get() = extraButtons ?: emptyList()
    val number: String get() = id.toString()
}
