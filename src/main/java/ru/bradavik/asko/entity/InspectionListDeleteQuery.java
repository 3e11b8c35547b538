package ru.bradavik.asko.entity;

import d.h.a.e.e.a.a;

public class InspectionListDeleteQuery extends a<InspectionListEntity> {
    @Override public d.h.a.e.f.a b(InspectionListEntity inspectionListEntity) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("InspectionList");
        builder.b("id = ?");
        // Matches by getId(), the value InspectionListReader reads from "id", not by inspectionId.
        builder.c(new Long[]{inspectionListEntity.getId()});
        return builder.a();
    }
}
