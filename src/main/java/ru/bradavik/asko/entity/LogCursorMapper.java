/*
 * Builds a LogEntity from the current cursor row, finding each column's index by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class LogCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<LogEntity> {
    @Override
    public LogEntity mapFromCursor(Cursor cursor) {
        final LogEntity entity = new LogEntity();
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        // sessionId gets the same isNull guard as id, so a row without a session leaves that field
        // at the entity's default; the four string columns and isSent are read unguarded.
        if (!cursor.isNull(cursor.getColumnIndex("sessionId"))) {
            entity.setSessionId(cursor.getLong(cursor.getColumnIndex("sessionId")));
        }
        entity.setScreenName(cursor.getString(cursor.getColumnIndex("screenName")));
        entity.setEventType(cursor.getString(cursor.getColumnIndex("eventType")));
        entity.setFieldBundle(cursor.getString(cursor.getColumnIndex("fieldBundle")));
        entity.setDate(cursor.getString(cursor.getColumnIndex("date")));
        entity.setSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        return entity;
    }
}
