package ru.bradavik.asko.entity;

public class InspectionProcessSelection
        extends d.h.a.e.e.a.a<InspectionProcessEntity> {

    @Override
    public d.h.a.e.f.a b(InspectionProcessEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("InspectionProcess");

        // Matches on the entity id alone, passed as an argument for the placeholder.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
