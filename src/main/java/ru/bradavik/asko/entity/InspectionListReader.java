/*
 * Turns one row of an InspectionList query into an InspectionListEntity, copying id, inspectionId
 * and inspectionJson by column name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class InspectionListReader extends DefaultGetResolver<InspectionListEntity> {
    @Override
    public InspectionListEntity mapFromCursor(Cursor cursor) {
        InspectionListEntity entity = new InspectionListEntity();
        // id is set only when the column is non-NULL, so a row without one leaves the entity's id
        // at the default of a new entity.
        if (cursor.isNull(cursor.getColumnIndex("id"))==false) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setInspectionId(cursor.getLong(cursor.getColumnIndex("inspectionId")));
        entity.setInspectionJson(cursor.getString(cursor.getColumnIndex("inspectionJson")));
        return entity;
    }
}
