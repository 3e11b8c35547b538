package ru.bradavik.asko.entity;

/**
 * Matches the "Status" row whose id equals the entity's id.
 */
public class StatusWhereClause extends d.h.a.e.e.a.a<StatusEntity> {
    @Override
    public d.h.a.e.f.a b(StatusEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("Status");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
