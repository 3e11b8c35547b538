/*
 * Wraps an InstructionMetaModel so that Gson sends it under the JSON key meta.
 */
package ru.bradavik.asko.data.network.config

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.InstructionMetaModel

data class InstructionMetaRequest(
    @SerializedName(value = "meta")
    val instructionMetaModel: InstructionMetaModel
)
