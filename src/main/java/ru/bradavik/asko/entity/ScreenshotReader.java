/*
 * Maps one Screenshot row into a Screenshot. id goes to the local id, and feedbackId and path are
 * read by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class ScreenshotReader extends DefaultGetResolver<Screenshot> {
    @Override
    public Screenshot mapFromCursor(Cursor cursor) {
        Screenshot screenshot = new Screenshot();
        // id is copied only when non-NULL; otherwise the default of a new Screenshot stays.
        if (cursor.isNull(cursor.getColumnIndex("id"))==false) {
            screenshot.setLocalId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        screenshot.setFeedbackId(cursor.getLong(cursor.getColumnIndex("feedbackId")));
        screenshot.setPath(cursor.getString(cursor.getColumnIndex("path")));
        return screenshot;
    }
}
