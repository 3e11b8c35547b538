/*
 * Maps a SearchVariantEntity onto the SearchVariant table: mapToContentValues copies id,
 * searchText and userId, mapToInsertQuery names only the table, and mapToUpdateQuery changes just
 * the row whose id equals the entity's id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class SearchVariantMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<SearchVariantEntity> {
    @Override
    public ContentValues mapToContentValues(SearchVariantEntity entity) {
        // Capacity 3 matches the three puts; a column added here also needs a read in
        // SearchVariantCursorMapper.
        final ContentValues values = new ContentValues(3);
        values.put("id", entity.getId());
        values.put("searchText", entity.getSearchText());
        values.put("userId", entity.getUserId());

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(SearchVariantEntity entity) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table("SearchVariant")
                .build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(SearchVariantEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder()
                .table("SearchVariant");
        // The id is bound as the argument for the placeholder rather than placed in the SQL text.
        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
