/*
 * Maps a LogEntity to the Log table for StorIO puts. Seven fields become column values, inserts
 * target Log, and updates select the row by id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class LogEntryMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<LogEntity> {
    @Override
    public ContentValues mapToContentValues(LogEntity object) {
        // The capacity of 7 equals the seven keys put below.
        ContentValues contentValues = new ContentValues(7);

        contentValues.put("id", object.getId());
        contentValues.put("sessionId", object.getSessionId());
        contentValues.put("screenName", object.getScreenName());
        contentValues.put("eventType", object.getEventType());
        contentValues.put("fieldBundle", object.getFieldBundle());
        contentValues.put("date", object.getDate());
        contentValues.put("isSent", object.isSent());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(LogEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("Log").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(LogEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("Log");
        // The default put resolver checks this where clause first. If a Log row with this id
        // exists, it is updated; otherwise a new row is inserted.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
