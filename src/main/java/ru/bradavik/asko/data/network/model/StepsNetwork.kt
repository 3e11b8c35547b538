/*
 * Gson response model whose steps JSON array fills the items list.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.StepModel

class StepsNetwork : BaseResponse() {

    @SerializedName("steps")
    lateinit var items: List<StepModel>
}
