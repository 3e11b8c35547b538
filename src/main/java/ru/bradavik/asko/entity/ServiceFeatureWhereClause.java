package ru.bradavik.asko.entity;

/**
 * Matches on serviceId, not id, so every ServiceFeature row with that serviceId is selected.
 */
public class ServiceFeatureWhereClause extends d.h.a.e.e.a.a<ServiceFeatureEntity> {
    @Override
    public d.h.a.e.f.a b(ServiceFeatureEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("ServiceFeature");
        builder.b("serviceId = ?");
        builder.c(new Long[]{object.getServiceId()});
        return builder.a();
    }
}
