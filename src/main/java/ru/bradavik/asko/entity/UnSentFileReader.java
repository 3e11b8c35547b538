/*
 * Builds an UnSentFile from one cursor row, looking each of its 15 columns up by name. Every
 * numeric column is null-checked, so its boxed field stays null for a NULL value. String columns
 * are assigned straight from getString.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class UnSentFileReader extends DefaultGetResolver<UnSentFile> {
    @Override
    public UnSentFile mapFromCursor(Cursor cursor) {
        UnSentFile unsentFile = new UnSentFile();
        // A row with a NULL id yields an object whose id is null, which UnSentFileTable then
        // writes back as NULL.
        if (cursor.isNull(cursor.getColumnIndex("id"))==false) {
            unsentFile.id = cursor.getLong(cursor.getColumnIndex("id"));
        }
        if (cursor.isNull(cursor.getColumnIndex("inspectionId"))==false) {
            unsentFile.inspectionId = cursor.getLong(cursor.getColumnIndex("inspectionId"));
        }
        // getString returns null for a NULL value in SQLite cursors, so the string columns need no
        // check.
        unsentFile.processHash = cursor.getString(cursor.getColumnIndex("processHash"));
        unsentFile.instructionHash = cursor.getString(cursor.getColumnIndex("instructionHash"));
        unsentFile.type = cursor.getString(cursor.getColumnIndex("type"));
        unsentFile.fileMetaJson = cursor.getString(cursor.getColumnIndex("fileMetaJson"));
        if (cursor.isNull(cursor.getColumnIndex("multiIndex"))==false) {
            unsentFile.multiIndex = cursor.getInt(cursor.getColumnIndex("multiIndex"));
        }
        if (cursor.isNull(cursor.getColumnIndex("isSent"))==false) {
            unsentFile.isSent = cursor.getInt(cursor.getColumnIndex("isSent"));
        }
        if (cursor.isNull(cursor.getColumnIndex("fromGallery"))==false) {
            unsentFile.fromGallery = cursor.getInt(cursor.getColumnIndex("fromGallery"));
        }
        unsentFile.fileHash = cursor.getString(cursor.getColumnIndex("fileHash"));
        // For example, a row whose chunkSize is NULL gives chunkSize null, not 0. Callers can then
        // tell an unset chunk size from a zero one.
        if (cursor.isNull(cursor.getColumnIndex("chunkSize"))==false) {
            unsentFile.chunkSize = cursor.getLong(cursor.getColumnIndex("chunkSize"));
        }
        if (cursor.isNull(cursor.getColumnIndex("userId"))==false) {
            unsentFile.userId = cursor.getInt(cursor.getColumnIndex("userId"));
        }
        // fileSize uses getLong, keeping sizes above 2147483647 bytes intact.
        if (cursor.isNull(cursor.getColumnIndex("fileSize"))==false) {
            unsentFile.fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
        }
        if (cursor.isNull(cursor.getColumnIndex("useInProgress"))==false) {
            unsentFile.useInProgress = cursor.getInt(cursor.getColumnIndex("useInProgress"));
        }
        if (cursor.isNull(cursor.getColumnIndex("fromFrontCamera"))==false) {
            unsentFile.fromFrontCamera = cursor.getInt(cursor.getColumnIndex("fromFrontCamera"));
        }
        return unsentFile;
    }
}
