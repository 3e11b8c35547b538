package ru.bradavik.asko.entity;

public class SearchVariantSelection extends d.h.a.e.e.a.a<SearchVariantEntity> {

    @Override
    public d.h.a.e.f.a b(SearchVariantEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("SearchVariant");

        // Only the id picks the row; other fields of the entity are ignored here.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
