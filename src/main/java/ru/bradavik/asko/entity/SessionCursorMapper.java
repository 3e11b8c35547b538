/*
 * Builds a SessionEntity from the current cursor row, finding each column's index by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class SessionCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<SessionEntity> {
    @Override
    public SessionEntity mapFromCursor(Cursor cursor) {
        final SessionEntity entity = new SessionEntity();
        // id is guarded by isNull; startDate and finishDate are read as strings and feedbackId as
        // a long, all unguarded.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setStartDate(cursor.getString(cursor.getColumnIndex("startDate")));
        entity.setFinishDate(cursor.getString(cursor.getColumnIndex("finishDate")));
        entity.setFeedbackId(cursor.getLong(cursor.getColumnIndex("feedbackId")));
        return entity;
    }
}
