/*
 * Plain data holder with public fields for unSentFileId, currentChunk, totalChunks and videoIndex,
 * whose Gson names equal the field names. id has no annotation, so Gson uses its field name.
 */
package ru.bradavik.asko.entity;

import com.google.gson.annotations.SerializedName;

public class UnSentChunkRequest {
    public Long id;
    @SerializedName("unSentFileId")
    public Long unSentFileId;
    @SerializedName("currentChunk")
    public Long currentChunk;
    @SerializedName("totalChunks")
    public Long totalChunks;
    @SerializedName("videoIndex")
    public Integer videoIndex;

    public UnSentChunkRequest() {}

    public UnSentChunkRequest(Long unSentFileId, Long currentChunk, Long totalChunks, Integer videoIndex) {
        // id starts null; nothing in this class assigns it.
        this.id = null;
        this.unSentFileId = unSentFileId;
        this.currentChunk = currentChunk;
        this.totalChunks = totalChunks;
        this.videoIndex = videoIndex;
    }
}
