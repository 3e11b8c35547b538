package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * mediaFileModels has no SerializedName, so Gson keys it by its property name.
 */
data class StepResultModel(
        @SerializedName("hash") val hash: String,
        @SerializedName("text") val text: String,
        @SerializedName("fileHashes") val fileHashes: List<String>,
        var mediaFileModels: MutableList<MediaFileModel>
) {
    /** The name the presenters and the result list read and set. */
    var mediaFiles: List<MediaFileModel>
        get() = mediaFileModels
        set(value) { mediaFileModels = value.toMutableList() }
}
