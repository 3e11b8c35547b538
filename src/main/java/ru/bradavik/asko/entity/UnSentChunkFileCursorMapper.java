/*
 * Reads one UnSentChunkFile cursor row into an UnSentChunkFileEntity, taking unSentFileId,
 * currentChunk and totalChunks as longs.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class UnSentChunkFileCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<UnSentChunkFileEntity> {
    @Override
    public UnSentChunkFileEntity mapFromCursor(Cursor cursor) {
        UnSentChunkFileEntity unSentChunkFile = new UnSentChunkFileEntity();
        // The id is copied only when it is not NULL; the three chunk columns are always read, with
        // no NULL check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            unSentChunkFile.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        unSentChunkFile.setUnSentFileId(cursor.getLong(cursor.getColumnIndex("unSentFileId")));
        unSentChunkFile.setCurrentChunk(cursor.getLong(cursor.getColumnIndex("currentChunk")));
        unSentChunkFile.setTotalChunks(cursor.getLong(cursor.getColumnIndex("totalChunks")));

        return unSentChunkFile;
    }
}
