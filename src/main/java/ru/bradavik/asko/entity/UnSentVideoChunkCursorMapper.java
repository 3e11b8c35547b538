/*
 * Reads one cursor row into a new UnSentChunkRequest, copying id, unSentFileId, currentChunk,
 * totalChunks and videoIndex. Each column is copied only when it is not SQL NULL, and a NULL
 * leaves that field at whatever value a new UnSentChunkRequest starts with.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class UnSentVideoChunkCursorMapper extends DefaultGetResolver<UnSentChunkRequest> {
    @Override public UnSentChunkRequest mapFromCursor(Cursor cursor) {
        UnSentChunkRequest tile = new UnSentChunkRequest();
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            tile.id = cursor.getLong(cursor.getColumnIndex("id"));
        }

        if (!cursor.isNull(cursor.getColumnIndex("unSentFileId"))) {
            tile.unSentFileId = cursor.getLong(cursor.getColumnIndex("unSentFileId"));
        }

        if (!cursor.isNull(cursor.getColumnIndex("currentChunk"))) {
            tile.currentChunk = cursor.getLong(cursor.getColumnIndex("currentChunk"));
        }

        if (!cursor.isNull(cursor.getColumnIndex("totalChunks"))) {
            tile.totalChunks = cursor.getLong(cursor.getColumnIndex("totalChunks"));
        }

        if (!cursor.isNull(cursor.getColumnIndex("videoIndex"))) {
            // videoIndex is read with getInt, while the other four columns use getLong.
            tile.videoIndex = cursor.getInt(cursor.getColumnIndex("videoIndex"));
        }
        return tile;
    }
}
