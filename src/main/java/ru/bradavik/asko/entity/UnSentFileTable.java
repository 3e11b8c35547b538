/*
 * Tells StorIO how to save an UnSentFile: all 15 public fields become same-named columns, inserts
 * go to table UnSentFile, and updates target the row whose id matches.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class UnSentFileTable extends DefaultPutResolver<UnSentFile> {


    @Override public ContentValues mapToContentValues(UnSentFile unSentFile) {
        // Capacity 15 matches the puts below. Each key must equal the name UnSentFileReader reads,
        // or the value is lost on reload.
        ContentValues cv = new ContentValues(15);
        // Null fields, including a null id, are put as NULL column values.
        cv.put("id", unSentFile.id);
        cv.put("inspectionId", unSentFile.inspectionId);
        cv.put("processHash", unSentFile.processHash);
        cv.put("instructionHash", unSentFile.instructionHash);
        cv.put("type", unSentFile.type);
        cv.put("fileMetaJson", unSentFile.fileMetaJson);
        cv.put("multiIndex", unSentFile.multiIndex);
        cv.put("isSent", unSentFile.isSent);
        cv.put("fromGallery", unSentFile.fromGallery);
        cv.put("fileHash", unSentFile.fileHash);
        cv.put("chunkSize", unSentFile.chunkSize);
        cv.put("userId", unSentFile.userId);
        cv.put("fileSize", unSentFile.fileSize);
        cv.put("useInProgress", unSentFile.useInProgress);
        cv.put("fromFrontCamera", unSentFile.fromFrontCamera);
        return cv;
    }

    @Override public InsertQuery mapToInsertQuery(UnSentFile unSentFile) {
        return InsertQuery.builder().table("UnSentFile").build();
    }

    /**
     * Put updates the row with this id if one exists and inserts otherwise, so an UnSentFile
     * loaded from the table is rewritten in place when saved again.
     */
    @Override public UpdateQuery mapToUpdateQuery(UnSentFile unSentFile) {
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("UnSentFile");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{unSentFile.id});
        return builder.build();
    }

}
