/*
 * Gson-mapped result of one process, keyed by its type and hash, with uploaded files, filled form
 * groups and steps, plus retake and required flags.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class ProcessResultModel(
    @SerializedName("id") var id: Long,
    @SerializedName("processHash") var processHash: String,
    @SerializedName("processType") val processType: String,
    @SerializedName("name") val name: String,
    @SerializedName("needRetake") var needRetake: Boolean,
    @SerializedName("files") val files: List<MediaFileModel>,
    @SerializedName("formData") val formData: List<GroupModel>,
    @SerializedName("steps") var requiredSteps: List<StepModel>,
    @SerializedName("isRequired") var isRequired: Boolean,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var available = true

    /** The name the step screens read (the JSON "steps"). */
    val steps: List<StepModel> get() = requiredSteps
}
