package ru.bradavik.asko.entity;

/**
 * Matches the InspectionProcessMetaNetworkQuery row by id alone, not by inspection or hash.
 */
public class InspectionProcessMetaNetworkQueryWhereClause extends d.h.a.e.e.a.a<InspectionProcessMetaNetworkQueryEntity> {
    @Override
    public d.h.a.e.f.a b(InspectionProcessMetaNetworkQueryEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("InspectionProcessMetaNetworkQuery");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
