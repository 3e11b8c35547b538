/*
 * Maps an UnSentChunkFileEntity onto the UnSentChunkFile table for a StorIO put. The put updates
 * the row with the entity's id and otherwise inserts its four columns (id, unSentFileId,
 * currentChunk, totalChunks).
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class UnSentChunkFileContentMapper extends DefaultPutResolver<UnSentChunkFileEntity> {


    @Override public ContentValues mapToContentValues(UnSentChunkFileEntity unSentChunkFileEntity) {
        ContentValues cv = new ContentValues(4);
        // id is written with the other columns, so an insert stores the entity's own id. That is
        // the key mapToUpdateQuery matches on, so a later put of the same entity updates this row
        // rather than adding one.
        cv.put("id", unSentChunkFileEntity.getId());
        cv.put("unSentFileId", unSentChunkFileEntity.getUnSentFileId());
        cv.put("currentChunk", unSentChunkFileEntity.getCurrentChunk());
        cv.put("totalChunks", unSentChunkFileEntity.getTotalChunks());
        return cv;
    }

    @Override
    public InsertQuery mapToInsertQuery(UnSentChunkFileEntity unSentChunkFileEntity) {
        return InsertQuery.builder().table("UnSentChunkFile").build();
    }

    @Override
    public UpdateQuery mapToUpdateQuery(UnSentChunkFileEntity unSentChunkFileEntity) {
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("UnSentChunkFile");
        // The entity's id is the only bound argument, so at most the one row with that id is
        // rewritten.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{unSentChunkFileEntity.getId()});
        return builder.build();
    }

}
