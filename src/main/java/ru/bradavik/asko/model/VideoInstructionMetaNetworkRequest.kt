/*
 * Bundles a video step's hash, multi and video indices, capture result, phone state and optional
 * ghost.
 */
package ru.bradavik.asko.model

data class VideoInstructionMetaNetworkRequest(

        val instructionHash: String,
        val multiIndex: Int,
        val videoIndex: Int,
        val captureResultModel: CaptureResultModel,
        val phoneStateModel: PhoneStateModel,
        val ghostModel: GhostModel?
)
