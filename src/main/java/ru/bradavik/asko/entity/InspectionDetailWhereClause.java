package ru.bradavik.asko.entity;

/**
 * Matches the "InspectionDetail" row by id, not by inspectionId.
 */
public class InspectionDetailWhereClause extends d.h.a.e.e.a.a<InspectionDetailEntity> {
    @Override
    public d.h.a.e.f.a b(InspectionDetailEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("InspectionDetail");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
