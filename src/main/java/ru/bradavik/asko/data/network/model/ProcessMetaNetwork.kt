/*
 * Gson response model for a process: id, hash and countSteps map from JSON keys, while progress
 * starts as a model with empty values.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.CurrentProcessDataModel

class ProcessMetaNetwork : BaseResponse() {
    @SerializedName("id")
    var processId: Long = 0

    @SerializedName("hash")
    lateinit var hash: String

    @SerializedName("countSteps")
    var stepCount: Int = 0

    var progress: CurrentProcessDataModel = CurrentProcessDataModel("", listOf(), listOf(), false, 0L, "", "", "")
}
