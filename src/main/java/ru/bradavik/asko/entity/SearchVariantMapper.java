package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class SearchVariantMapper extends d.h.a.e.e.e.a<SearchVariantEntity> {
    @Override
    public ContentValues b(SearchVariantEntity entity) {
        // Three columns, capacity three; the names match what SearchVariantCursorMapper reads
        // back.
        final ContentValues values = new ContentValues(3);
        values.put("id", entity.getId());
        values.put("searchText", entity.getSearchText());
        values.put("userId", entity.getUserId());

        return values;
    }

    @Override
    public d.h.a.e.f.b c(SearchVariantEntity entity) {
        return d.h.a.e.f.b.b()
                .a("SearchVariant")
                .a();
    }

    @Override
    public d.h.a.e.f.e_2 d(SearchVariantEntity entity) {
        final d.h.a.e.f.e_2.c_2 queryBuilder = d.h.a.e.f.e_2.b()
                .a("SearchVariant");
        // Restricted by id; the search text and userId play no part in finding the row.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
