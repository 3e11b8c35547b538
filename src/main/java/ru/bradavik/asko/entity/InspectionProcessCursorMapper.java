/*
 * Rebuilds an InspectionProcessEntity from one InspectionProcess cursor row, reading the same
 * columns in the same order that the content mapper writes them.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class InspectionProcessCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<InspectionProcessEntity> {
    @Override
    public InspectionProcessEntity mapFromCursor(Cursor cursor) {
        InspectionProcessEntity inspectionProcess = new InspectionProcessEntity();
        // Only id gets a NULL check. If it is NULL, the setter is skipped and the entity keeps
        // whatever id its constructor gives it.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            inspectionProcess.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        inspectionProcess.setInnerInspectionId(cursor.getLong(cursor.getColumnIndex("innerInspectionId")));
        inspectionProcess.setInnerProcessHash(cursor.getString(cursor.getColumnIndex("innerProcessHash")));
        inspectionProcess.setProcessHash(cursor.getString(cursor.getColumnIndex("processHash")));
        inspectionProcess.setProcessId(cursor.getLong(cursor.getColumnIndex("processId")));
        inspectionProcess.setProcessType(cursor.getString(cursor.getColumnIndex("processType")));
        // The completion and sent flags come back through getInt, so their setters receive the
        // stored integer.
        inspectionProcess.setProcessIsCompleted(cursor.getInt(cursor.getColumnIndex("processIsCompleted")));
        inspectionProcess.setSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        inspectionProcess.setRequiredStepsJson(cursor.getString(cursor.getColumnIndex("requiredStepsJson")));

        return inspectionProcess;
    }
}
