package ru.bradavik.asko.entity;

public class InspectionNetworkQuerySelection extends d.h.a.e.e.a.a<InspectionNetworkQueryEntity> {

    @Override
    public d.h.a.e.f.a b(InspectionNetworkQueryEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("InspectionNetworkQuery");

        // Selects by id only; the Long fills the ? placeholder rather than the text.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
