package ru.bradavik.asko.entity;

import android.database.Cursor;

public class SearchVariantCursorMapper extends d.h.a.e.e.c.a<SearchVariantEntity> {
    @Override
    public SearchVariantEntity a(Cursor cursor) {
        final SearchVariantEntity entity = new SearchVariantEntity();
        // id is copied only when not null; userId is read as an int with no null check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setSearchText(cursor.getString(cursor.getColumnIndex("searchText")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        return entity;
    }
}
