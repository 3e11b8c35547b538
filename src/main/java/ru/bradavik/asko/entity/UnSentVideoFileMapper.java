/*
 * Maps an UnSentChunkRequest onto the UnSentVideoFile table, reading its public fields directly:
 * mapToContentValues copies five fields, mapToInsertQuery names only the table, and
 * mapToUpdateQuery changes just the row with the request's id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class UnSentVideoFileMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<UnSentChunkRequest> {
    @Override
    public ContentValues mapToContentValues(UnSentChunkRequest chunkRequest) {
        // Capacity 5 matches the five puts, and each column carries the same name as the field it
        // copies.
        final ContentValues values = new ContentValues(5);
        values.put("id", chunkRequest.id);
        values.put("unSentFileId", chunkRequest.unSentFileId);
        values.put("currentChunk", chunkRequest.currentChunk);
        values.put("totalChunks", chunkRequest.totalChunks);
        values.put("videoIndex", chunkRequest.videoIndex);

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(UnSentChunkRequest chunkRequest) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table("UnSentVideoFile")
                .build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(UnSentChunkRequest chunkRequest) {
        final com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder()
                .table("UnSentVideoFile");
        // The id field is the single bound argument, so this update leaves rows with other ids
        // untouched.
        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        chunkRequest.id}
        );

        return queryBuilder.build();
    }
}
