/*
 * Room row that tracks chunk progress for one unsent file, linked by unSentFileId. It records the
 * current chunk against totalChunks and is stored in the unSubmittedChunkFileEntity table.
 */
package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "unSubmittedChunkFileEntity")
data class UnSentChunkFileEntity(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var unSentFileId: Long = 0,
        var currentChunk: Long = 0,
        var totalChunks: Long = 0
)
{
    companion object Factory {
        fun create(unSentFileId: Long, totalChunks: Long): UnSentChunkFileEntity {
            // A new record starts at currentChunk 0 with a null id, so Room assigns the key.
            return UnSentChunkFileEntity(null, unSentFileId, 0,totalChunks)
        }
    }
}
