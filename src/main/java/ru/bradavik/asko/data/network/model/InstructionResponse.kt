/*
 * Reply with an optional instruction under the key instruction, null when the server omits it.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.InstructionModel

class InstructionResponse : BaseResponse() {

    @SerializedName("instruction")
    var instruction: InstructionModel? = null
}
