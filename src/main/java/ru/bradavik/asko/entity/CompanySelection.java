package ru.bradavik.asko.entity;

public class CompanySelection extends d.h.a.e.e.a.a<CompanyEntity> {

    @Override
    public d.h.a.e.f.a b(CompanyEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("Company");

        // Only the id is matched; name and other fields play no part.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
