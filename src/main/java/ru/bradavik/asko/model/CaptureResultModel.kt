/*
 * Holds a captured or gallery-picked file's size, hash and path; it is Serializable, so instances
 * can pass through Java serialization.
 */
package ru.bradavik.asko.model

import java.io.Serializable

data class CaptureResultModel(
        val size: Long,
        val hash: String,
        val path: String,
        val fromGallery: Boolean = false,
        val cameraType: Int = 0
) : Serializable {
        companion object {

                val MISSING_FILE_HASH = "FILE_DOES_NOT_EXIST"

                /**
                 * Zero size, an empty path and the sentinel hash mark a file that does not exist.
                 */
                fun createDefault()= CaptureResultModel(size = 0, hash = MISSING_FILE_HASH,path = "")

        }
}
