/*
 * Reads the current ProcessForm cursor row into a new ProcessFormEntity.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class ProcessFormCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<ProcessFormEntity> {
    @Override
    public ProcessFormEntity mapFromCursor(Cursor cursor) {
        ProcessFormEntity processForm = new ProcessFormEntity();
        // The id is set only when the column is not NULL; processType and formJson are copied
        // without a NULL check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            processForm.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        processForm.setProcessType(cursor.getString(cursor.getColumnIndex("processType")));
        processForm.setFormJson(cursor.getString(cursor.getColumnIndex("formJson")));

        return processForm;
    }
}
