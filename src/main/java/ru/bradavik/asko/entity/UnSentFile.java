/*
 * Plain data record for one row of the UnSentFile table, with public fields that UnSentFileTable
 * writes and UnSentFileReader fills column by column. Every field is boxed, so a NULL column can
 * stay null rather than becoming 0, and each Gson name equals its field name.
 */
package ru.bradavik.asko.entity;

import com.google.gson.annotations.SerializedName;

public class UnSentFile {
    @SerializedName("id")
    public Long id;
    @SerializedName("inspectionId")
    public Long inspectionId;
    @SerializedName("processHash")
    public String processHash;
    @SerializedName("instructionHash")
    public String instructionHash;
    @SerializedName("type")
    public String type;
    @SerializedName("fileMetaJson")
    public String fileMetaJson;
    /**
     * multiIndex, isSent, fromGallery, useInProgress and fromFrontCamera are Integers, written and
     * read as numbers rather than booleans.
     */
    @SerializedName("multiIndex")
    public Integer multiIndex;
    @SerializedName("isSent")
    public Integer isSent;
    @SerializedName("fromGallery")
    public Integer fromGallery;
    @SerializedName("fileHash")
    public String fileHash;
    @SerializedName("chunkSize")
    public Long chunkSize;
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("fileSize")
    public Long fileSize;
    @SerializedName("useInProgress")
    public Integer useInProgress;
    @SerializedName("fromFrontCamera")
    public Integer fromFrontCamera;

    /**
     * The no-argument constructor leaves every field null. UnSentFileReader uses it before filling
     * columns.
     */
    public UnSentFile() {}

    public UnSentFile(
            Long inspectionId,
            String processHash,
            String instructionHash,
            String type,
            String fileMetaJson,
            Integer multiIndex,
            Integer isSent,
            Integer fromGallery,
            String fileHash,
            Long chunkSize,
            Integer userId,
            Long fileSize,
            Integer useInProgress,
            Integer fromFrontCamera
    ) {
        // id is left null here; UnSentFileReader sets it only from a non-NULL id column.
        this.id = null;
        this.inspectionId = inspectionId;
        this.processHash = processHash;
        this.instructionHash = instructionHash;
        this.type = type;
        this.fileMetaJson = fileMetaJson;
        this.multiIndex = multiIndex;
        this.isSent = isSent;
        this.fromGallery = fromGallery;
        this.fileHash = fileHash;
        this.chunkSize = chunkSize;
        this.userId = userId;
        this.fileSize = fileSize;
        this.useInProgress = useInProgress;
        this.fromFrontCamera = fromFrontCamera;
    }
}
