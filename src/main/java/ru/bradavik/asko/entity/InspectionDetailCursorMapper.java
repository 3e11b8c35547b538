/*
 * Reads one InspectionDetail cursor row back into an InspectionDetailEntity, mirroring the columns
 * InspectionDetailContentMapper writes.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class InspectionDetailCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<InspectionDetailEntity> {
    @Override
    public InspectionDetailEntity mapFromCursor(Cursor cursor) {
        InspectionDetailEntity inspectionDetail = new InspectionDetailEntity();
        // The id is copied only when it is not NULL, while inspectionId and inspectionJson are
        // read unconditionally; a column name absent from the cursor gives index -1.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            inspectionDetail.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        inspectionDetail.setInspectionId(cursor.getLong(cursor.getColumnIndex("inspectionId")));
        inspectionDetail.setInspectionJson(cursor.getString(cursor.getColumnIndex("inspectionJson")));

        return inspectionDetail;
    }
}
