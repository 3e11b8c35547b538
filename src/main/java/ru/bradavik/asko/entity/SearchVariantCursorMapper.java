/*
 * Builds a SearchVariantEntity from the current cursor row, finding each column's index by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class SearchVariantCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<SearchVariantEntity> {
    @Override
    public SearchVariantEntity mapFromCursor(Cursor cursor) {
        final SearchVariantEntity entity = new SearchVariantEntity();
        // id is set only when the column is non-null; searchText and the int userId are read
        // without a check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setSearchText(cursor.getString(cursor.getColumnIndex("searchText")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        return entity;
    }
}
