/*
 * Reply with a list of StepResultModel under steps; it is lateinit, so reading it unset throws.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.StepResultModel

class StepsResponse : BaseResponse() {

    @SerializedName("steps")
    lateinit var steps: List<StepResultModel>
}
