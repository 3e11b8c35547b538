/*
 * Carries one captured video's result with its instruction hash, two indices and an optional
 * ghost.
 */
package ru.bradavik.asko.model

data class BackgroundVideoFileNetworkRequest (
        val instructionHash: String,
        val multiIndex: Int,
        val videoIndex: Int,
        val captureResultModel: CaptureResultModel,
        val ghostModel: GhostModel?
)
