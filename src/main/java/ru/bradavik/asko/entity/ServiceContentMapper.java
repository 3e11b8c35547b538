package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Writes ServiceEntity to "Service". The eight keys must match the names ServiceCursorMapper
 * reads.
 */
public class ServiceContentMapper extends d.h.a.e.e.e.a<ServiceEntity> {
    @Override
    public ContentValues b(ServiceEntity object) {
        // Capacity 8 matches the eight puts below.
        ContentValues contentValues = new ContentValues(8);

        contentValues.put("id", object.getId());
        contentValues.put("serviceId", object.getServiceId());
        contentValues.put("name", object.getName());
        // ServiceCursorMapper reads these three flags back with getInt.
        contentValues.put("showHintForciblyIsCanceled", object.getShowHintForciblyIsCanceled());
        contentValues.put("allowForClient", object.getAllowForClient());
        contentValues.put("allowForNew", object.getAllowForNew());
        contentValues.put("objectNameFormula", object.getObjectNameFormula());
        contentValues.put("serviceNameFormula", object.getServiceNameFormula());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(ServiceEntity object) {
        return d.h.a.e.f.b.b().a("Service").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(ServiceEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("Service");
        // Matches by row id, not by serviceId.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
