package ru.bradavik.asko.entity;

/**
 * The entity's local id is matched against the table's id column.
 */
public class InspectionProcessNetworkQueryWhereClause extends d.h.a.e.e.a.a<InspectionProcessNetworkQuery> {
    @Override
    public d.h.a.e.f.a b(InspectionProcessNetworkQuery object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("InspectionProcessNetworkQuery");
        builder.b("id = ?");
        builder.c(new Long[]{object.getLocalId()});
        return builder.a();
    }
}
