/*
 * Builds a FormEntity from the current row of a Form query cursor.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class FormCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<FormEntity> {
    @Override
    public FormEntity mapFromCursor(Cursor cursor) {
        FormEntity form = new FormEntity();
        // A NULL id leaves the entity's id unset rather than reading it; the other two columns are
        // read without a NULL check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            form.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        form.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        form.setFormsJson(cursor.getString(cursor.getColumnIndex("formsJson")));

        return form;
    }
}
