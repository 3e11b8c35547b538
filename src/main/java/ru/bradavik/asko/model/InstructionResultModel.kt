/*
 * Result of an instruction step, holding its hash, text, retake message, required flag and
 * attached media files.
 */
package ru.bradavik.asko.model

/**
 * Has no Gson annotations, and isLock is false unless a caller passes it.
 */
data class InstructionResultModel(val hash: String,
                                  val text: String,
                                  val retakeMessage: String,
                                  val isRequired: Boolean,
                                  val files: List<MediaFileModel>,
                                  val isLock: Boolean = false)
