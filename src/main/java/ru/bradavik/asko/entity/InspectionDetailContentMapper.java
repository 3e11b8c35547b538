package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Writes InspectionDetailEntity to "InspectionDetail". inspectionId is a column separate from the
 * row id.
 */
public class InspectionDetailContentMapper extends d.h.a.e.e.e.a<InspectionDetailEntity> {
    @Override
    public ContentValues b(InspectionDetailEntity object) {
        // Three slots for the three columns below.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("inspectionId", object.getInspectionId());
        contentValues.put("inspectionJson", object.getInspectionJson());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(InspectionDetailEntity object) {
        return d.h.a.e.f.b.b().a("InspectionDetail").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(InspectionDetailEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("InspectionDetail");
        // Matches by row id, not by inspectionId.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
