package ru.bradavik.asko.model

/**
 * Model for unSent files
 *
 * @property multiIndex
 * request order of file
 */
data class UnSentFileNetworkRequest(
    val instructionHash: String,
    val multiIndex: Int,
    val fromGallery: Boolean,
    val fromFrontCamera: Boolean,
    val instructionPostModel: InstructionPostModel,
    val ghostModel: GhostModel?,
    val phoneStateModel: PhoneStateModel
)
