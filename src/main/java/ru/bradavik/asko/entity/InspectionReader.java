/*
 * Maps one Inspection row back to an Inspection. The id column goes into the local id, and
 * inspectionId, serviceId and isSent are read by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class InspectionReader extends DefaultGetResolver<Inspection> {
    @Override
    public Inspection mapFromCursor(Cursor cursor) {
        Inspection inspection = new Inspection();
        // The NULL check leaves the local id unset for rows that have no id.
        if (cursor.isNull(cursor.getColumnIndex("id"))==false) {
            inspection.setLocalId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        inspection.setInspectionId(cursor.getLong(cursor.getColumnIndex("inspectionId")));
        inspection.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        // isSent comes back through getInt as a number.
        inspection.setSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        return inspection;
    }
}
