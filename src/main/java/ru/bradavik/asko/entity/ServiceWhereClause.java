package ru.bradavik.asko.entity;

/**
 * Matches the "Service" row by id, not by serviceId.
 */
public class ServiceWhereClause extends d.h.a.e.e.a.a<ServiceEntity> {
    @Override
    public d.h.a.e.f.a b(ServiceEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("Service");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
