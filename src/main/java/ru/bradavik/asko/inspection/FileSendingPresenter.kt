package ru.bradavik.asko.inspection

/**
 * Only the queued-file types that model/MediaFileModel reads, so that the network models build;
 * the upload queue itself is the domain layer's (the domain branch's FileSendingPresenter replaces
 * this file).
 */
open class FileSendingPresenter {

    companion object {
        val instructionPhotoType = "instruction_photo"
        val instructionFileType = "instruction_file"
        val instructionStepVideoType = "instruction_step_video"
        val instructionVideoType = "instruction_video"

        /** The type of person documents, sent in the second pass. */
        fun fileType() = "person_document"
    }
}
