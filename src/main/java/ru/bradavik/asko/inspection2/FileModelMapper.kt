/*
 * Turns a queued network query into a MediaFileModel for a local media file, or null. The query's
 * type chooses which JSON request class Gson parses and which media type the model is tagged with.
 * A model is built only when the referenced file still exists on disk, so a query whose file has
 * been deleted yields null. So does any query type other than the three listed.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.UnSentFileNetworkRequest
import ru.bradavik.asko.model.VideoInstructionNetworkRequest
import java.io.File

object FileModelMapper : (InspectionProcessNetworkQuery) -> MediaFileModel? {
    override fun invoke(entity: InspectionProcessNetworkQuery): MediaFileModel? {
        val gson = Gson()
        var model: MediaFileModel? = null
        when (entity.queryType) {
            "unsent_file" -> {
                val request = gson.fromJson(entity.queryJsonData, UnSentFileNetworkRequest::class.java)
                if (File(request.instructionPostModel.filePath).exists()) {
                    model = MediaFileModel(MediaFileModel.photoType, request.instructionPostModel.filePath, request.instructionPostModel.filePath, request.instructionHash
                    )
                }
            }
            "file_step" -> {
                val request = gson.fromJson(entity.queryJsonData, UnSentFileNetworkRequest::class.java)
                if (File(request.instructionPostModel.filePath).exists()) {
                    model = MediaFileModel(MediaFileModel.fileType, request.instructionPostModel.filePath, request.instructionPostModel.filePath, request.instructionHash
                    )
                }
            }
            "video_step" -> {
                val request = gson.fromJson(entity.queryJsonData, VideoInstructionNetworkRequest::class.java)
                // Any exception while reading the video path, such as a null captureResultModel,
                // is swallowed and the result stays null.
                try {
                    if (File(request.captureResultModel.path).exists()) {
                        // Video entries get an empty first path, while photo and file entries
                        // repeat the file path in both slots.
                        model = MediaFileModel(MediaFileModel.videoType, "", request.captureResultModel.path, request.instructionHash)
                    }
                } catch (e: Exception) {
                }
            }
        }
        return model
    }
}
