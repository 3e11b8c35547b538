package ru.bradavik.asko.entity;

public class InsureTypeSelection extends d.h.a.e.e.a.a<InsureTypeEntity> {

    @Override
    public d.h.a.e.f.a b(InsureTypeEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("InsureType");

        // Matches on id alone; the value fills the ? placeholder, not the text.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
