package ru.bradavik.asko.entity;

import android.database.Cursor;

import d.h.a.e.e.c.a;

public class InspectionListReader extends a<InspectionListEntity> {
    @Override
    public InspectionListEntity a(Cursor cursor) {
        InspectionListEntity entity = new InspectionListEntity();
        // Only id is null-checked. inspectionId is read as a primitive long and never comes back
        // as null.
        if (cursor.isNull(cursor.getColumnIndex("id"))==false) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setInspectionId(cursor.getLong(cursor.getColumnIndex("inspectionId")));
        entity.setInspectionJson(cursor.getString(cursor.getColumnIndex("inspectionJson")));
        return entity;
    }
}
