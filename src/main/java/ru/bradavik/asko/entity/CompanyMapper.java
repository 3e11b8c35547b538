/*
 * Maps a CompanyEntity onto the Company table: mapToContentValues copies its five fields into
 * column values, mapToInsertQuery names only the table, and mapToUpdateQuery targets the row whose
 * id column equals the entity's id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class CompanyMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<CompanyEntity> {
    @Override
    public ContentValues mapToContentValues(CompanyEntity entity) {
        final ContentValues values = new ContentValues(5);
        values.put("id", entity.getId());
        values.put("companyId", entity.getCompanyId());
        values.put("name", entity.getName());
        values.put("logoIcon", entity.getLogoIcon());
        values.put("companySupportModelJson", entity.getCompanySupportModelJson());

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(CompanyEntity entity) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table("Company")
                .build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(CompanyEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder()
                .table("Company");
        // The id travels as a bound argument for the placeholder, not in the SQL text; since it is
        // also among the values, an update writes the same id back.
        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
