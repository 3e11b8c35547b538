/*
 * Maps Screenshot objects to rows of the Screenshot table for StorIO. The local id fills the id
 * column alongside feedbackId and path, and updates select the row whose id equals that local id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class ScreenshotMapper extends DefaultPutResolver<Screenshot> {

    @Override public ContentValues mapToContentValues(Screenshot screenshot) {
        final ContentValues contentValues = new ContentValues(3);

        // The id column gets getLocalId(), and mapToUpdateQuery matches on the same value, so the
        // two must stay in step for updates to reach the stored row.
        contentValues.put("id", screenshot.getLocalId());
        contentValues.put("feedbackId", screenshot.getFeedbackId());
        contentValues.put("path", screenshot.getPath());

        return contentValues;
    }

    @Override public InsertQuery mapToInsertQuery(Screenshot object) {
        return InsertQuery.builder()
            .table("Screenshot")
            .build();
    }

    @Override public UpdateQuery mapToUpdateQuery(Screenshot screenshot) {
        return UpdateQuery.builder()
            .table("Screenshot")
            .where("id = ?")
            .whereArgs(screenshot.getLocalId())
            .build();
    }
}
