package ru.bradavik.asko.entity;

import android.database.Cursor;

import d.h.a.e.e.c.a;

public class InspectionReader extends a<Inspection> {
    @Override
    public Inspection a(Cursor cursor) {
        Inspection inspection = new Inspection();
        // Only id may be NULL. inspectionId, serviceId and isSent are read as primitives, so a
        // NULL there does not come back as null.
        if (cursor.isNull(cursor.getColumnIndex("id"))==false) {
            inspection.setLocalId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        inspection.setInspectionId(cursor.getLong(cursor.getColumnIndex("inspectionId")));
        inspection.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        inspection.setIsSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        return inspection;
    }
}
