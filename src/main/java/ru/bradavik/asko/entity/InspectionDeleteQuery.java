package ru.bradavik.asko.entity;

import d.h.a.e.e.a.a;

public class InspectionDeleteQuery extends a<Inspection> {
    @Override public d.h.a.e.f.a b(Inspection inspection) {

        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("Inspection");
        builder.b("id = ?");
        // The "id" column holds the local id, not getInspectionId().
        builder.c(new Long[]{inspection.getLocalId()});
        return builder.a();

    }
}
