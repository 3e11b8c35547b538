/*
 * Gson-serialized record of one instruction file: its hash under key fileHash, size and path.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InstructionPostModel(

        @SerializedName("fileHash")
        val photoHash: String,

        @SerializedName("size")
        val size: Long,

        @SerializedName("filePath") val filePath: String
)
