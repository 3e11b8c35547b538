/*
 * Recreates a StatusEntity from the current Status cursor row, column for column with what
 * StatusContentMapper stores.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class StatusCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<StatusEntity> {
    @Override
    public StatusEntity mapFromCursor(Cursor cursor) {
        StatusEntity status = new StatusEntity();
        // A NULL id is left unset on the entity; the remaining nine columns are read without any
        // NULL check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            status.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        status.setName(cursor.getString(cursor.getColumnIndex("name")));
        status.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        status.setAlias(cursor.getString(cursor.getColumnIndex("alias")));
        // After id, serviceId is the only numeric column and is read as a long; every other field
        // is read as a string.
        status.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        status.setShortColor(cursor.getString(cursor.getColumnIndex("shortColor")));
        status.setDescriptionColor(cursor.getString(cursor.getColumnIndex("descriptionColor")));
        status.setListShortColor(cursor.getString(cursor.getColumnIndex("listShortColor")));
        status.setListDescriptionColor(cursor.getString(cursor.getColumnIndex("listDescriptionColor")));
        status.setFeaturesJson(cursor.getString(cursor.getColumnIndex("featuresJson")));

        return status;
    }
}
