package ru.bradavik.asko.entity;

public class ServiceCompanySelection extends d.h.a.e.e.a.a<ServiceCompanyEntity> {

    @Override
    public d.h.a.e.f.a b(ServiceCompanyEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("ServiceCompany");

        // Only the id is matched, not serviceId or companyId.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
