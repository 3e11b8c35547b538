package ru.bradavik.asko.entity;

import d.h.a.e.e.a.a;

public class ServiceNoDeleteWarningDeleteQuery extends a<ServiceNoDeleteWarning> {
    @Override public d.h.a.e.f.a b(ServiceNoDeleteWarning serviceNoDeleteWarning) {

        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("ServiceNoDeleteWarning");
        // Keyed by serviceId, the same column ServiceNoDeleteWarningTable matches on. Every
        // warning row with that serviceId matches.
        builder.b("serviceId = ?");
        builder.c(new Long[]{serviceNoDeleteWarning.getServiceId()});
        return builder.a();

    }
}
