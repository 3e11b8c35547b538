/*
 * Maps an InsureTypeEntity onto the InsureType table: mapToContentValues copies its four fields,
 * the insert query names the table, and the update query is keyed by id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class InsureTypeMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<InsureTypeEntity> {
    @Override
    public ContentValues mapToContentValues(InsureTypeEntity entity) {
        // Capacity 4 matches the four puts; the id put here is also the value bound in
        // mapToUpdateQuery, so an update rewrites the same id.
        final ContentValues values = new ContentValues(4);
        values.put("id", entity.getId());
        values.put("insureTypeId", entity.getInsureTypeId());
        values.put("name", entity.getName());
        values.put("serviceId", entity.getServiceId());

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(InsureTypeEntity entity) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table("InsureType")
                .build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(InsureTypeEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder()
                .table("InsureType");
        // Only the row with this entity's id is targeted, unlike mapToInsertQuery(), which sets no condition.
        queryBuilder.where("id = ?");
        // The id is wrapped in a one-element Long array for the single placeholder.
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
