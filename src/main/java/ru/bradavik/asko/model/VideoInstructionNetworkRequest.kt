package ru.bradavik.asko.model

/**
 * Модель данных видеоинструкции для отправки в сеть
 */
data class VideoInstructionNetworkRequest(

        val instructionHash: String,
        val multiIndex: Int,
        val videoIndex: Int,
        val captureResultModel: CaptureResultModel,
        val ghostModel: GhostModel?,
        val phoneStateModel: PhoneStateModel
)
