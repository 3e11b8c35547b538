package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class InspectionTable extends a<Inspection> {


    /**
     * These are the same four columns InspectionReader reads back. "id" is the local id, separate
     * from inspectionId.
     */
    @Override public ContentValues b(Inspection inspection) {
        ContentValues cv = new ContentValues(4);
        cv.put("id", inspection.getLocalId());
        cv.put("inspectionId", inspection.getInspectionId());
        cv.put("serviceId", inspection.getServiceId());
        cv.put("isSent", inspection.getIsSent());
        return cv;
    }

    @Override public b c(Inspection inspection) {
        return b.b().a("Inspection").a();
    }

    @Override public e_2 d(Inspection inspection) {
        e_2.c_2 builder = e_2.b().a("Inspection");
        // Matches on the local id, as InspectionDeleteQuery does.
        builder.b("id = ?");
        builder.c(new Long[]{inspection.getLocalId()});
        return builder.a();
    }

}
