package ru.bradavik.asko.entity;

import d.h.a.e.e.a.a;

public class InspectionSearchDeleteQuery extends a<InspectionSearch> {
    @Override public d.h.a.e.f.a b(InspectionSearch inspectionSearch) {

        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("InspectionSearch");
        // inspectionId is the key here, and InspectionSearchTable matches on the same column.
        builder.b("inspectionId = ?");
        builder.c(new Long[]{inspectionSearch.getInspectionId()});
        return builder.a();

    }
}
