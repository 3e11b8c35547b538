package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Two properties differ from their JSON keys: "help" fills helps and "isHidden" fills the private
 * mIsHidden. mIsHidden is nullable because Gson sets fields directly and skips Kotlin default
 * values, so visibility must be read through isHidden.
 */
data class ProcessModel(
    @SerializedName("processType") val processType: String,
    @SerializedName("name") val name: String,
    @SerializedName("isMulti") val isMulti: Boolean,
    @SerializedName("isReady") var isReady: Boolean,
    @SerializedName("icon") val icon: String?,
    @SerializedName("ord") val ord: Int,
    @SerializedName("gpsDemand") val gpsDemand: String,
    @SerializedName("gpsDemandTimeoutMsec") val gpsDemandTimeoutMsec: Int,
    @SerializedName("gpsDemandError") val gpsDemandError: String,
    @SerializedName("needGPS") val needGPS: Boolean,
    @SerializedName("showHideHelp") var showHideHelp: Boolean,
    @SerializedName("hideHelp") var hideHelp: Boolean,
    @SerializedName("help") val helps: List<HelpModel>,
    @SerializedName("description") val description: String,
    @SerializedName("durationMaxSecs") val durationMaxSecs: Long,
    @SerializedName("durationAvgSecs") val durationAvgSecs: Long,
    @SerializedName("nameFormula") val nameFormula: String,
    @SerializedName("isCompletedByUser") var isCompletedByUser: Boolean,
    @SerializedName("forms") val forms: List<GroupModel>,
    @SerializedName("multiAddDescription") val multiAddDescription: String,
    @SerializedName("addingDescription") val addingDescription: String,
    @SerializedName("endedTooltipFirst") val endedTooltipFirst: String,
    @SerializedName("endedTooltipMore") val endedTooltipMore: String,
    @SerializedName("extraHint") val extraHint: Map<String, ProcessExtraHintModel>?,
    @SerializedName("isHidden") private val mIsHidden: Boolean?
) {
    // Missing value in the response means the process is visible
    val isHidden: Boolean
        get() = mIsHidden ?: false

    /** The name the process type screen reads. */
    val multi: Boolean get() = isMulti
    // Names the inspection detail presenter reads: a process is keyed by its type, a hidden one is
    // only viewed, and its forms are what the template screen fills
    val id: String get() = processType
    val isReadOnly: Boolean get() = isHidden
    val templates: List<GroupModel> get() = forms
}
