/*
 * Describes one media item of a step: its kind (photo, video or file), a display url, a
 * high-resolution url and the step hash. The companion builds such a model from a queued upload by
 * decoding its JSON metadata according to the upload type. The selection and active flags live in
 * the class body, so they are left out of equals, hashCode and copy.
 */
package ru.bradavik.asko.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.entity.UnSentFile
import java.io.Serializable

data class MediaFileModel(
        @SerializedName("stepType") val stepType: String,
        @SerializedName("url") val url: String,
        @SerializedName("hiResURL") val hiResUrl: String,
        @SerializedName("stepHash") val stepHash: String
) : Serializable {

    companion object {
        val photoType = "photo"
        val videoType = "video"
        val fileType = "file"

        /** The types of queued uploads (UnSentFile.type) that become a model; FileSendingPresenter queues them. */
        val instructionPhotoType = "instruction_photo"
        val instructionFileType = "instruction_file"
        val instructionStepVideoType = "instruction_step_video"

        /**
         * Instruction photo and file uploads use the decoded filePath for both urls, while step
         * videos leave url empty and put the captured path in hiResUrl. Any other type gives null,
         * and each branch takes its hash from instructionHash.
         */
        fun fromUnSentFile(unSentFileEntity: UnSentFile): MediaFileModel? = when {
            unSentFileEntity.type == instructionPhotoType -> Gson().fromJson(unSentFileEntity.fileMetaJson, InstructionPostModel::class.java).let {
                MediaFileModel(photoType, it.filePath, it.filePath, unSentFileEntity.instructionHash)
            }
            unSentFileEntity.type == instructionStepVideoType -> Gson().fromJson(unSentFileEntity.fileMetaJson, CaptureResultModel::class.java).let {
                MediaFileModel(videoType, "", it.path, unSentFileEntity.instructionHash)
            }
            unSentFileEntity.type == instructionFileType -> Gson().fromJson(unSentFileEntity.fileMetaJson, InstructionPostModel::class.java).let {
                MediaFileModel(fileType, it.filePath, it.filePath, unSentFileEntity.instructionHash)
            }
            else -> null
        }
    }

    var selected = false
    var active: Boolean = true

    /** The names the result screens read. */
    val isSelected: Boolean get() = selected
    val isActive: Boolean get() = active
}
