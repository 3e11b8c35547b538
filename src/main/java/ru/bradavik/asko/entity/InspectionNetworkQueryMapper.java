/*
 * Maps an InspectionNetworkQueryEntity onto the InspectionNetworkQuery table: mapToContentValues
 * fills ten columns, and the insert and update queries decide where those values go.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class InspectionNetworkQueryMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<InspectionNetworkQueryEntity> {

    @Override
    public ContentValues mapToContentValues(InspectionNetworkQueryEntity entity) {
        // The initial capacity of 10 matches the ten puts below; a new column needs a put here and
        // a read in InspectionNetworkQueryCursorMapper to survive a round trip.
        final ContentValues values = new ContentValues(10);
        values.put("id", entity.getId());
        values.put("innerInspectionId", entity.getInnerInspectionId());
        values.put("queryType", entity.getQueryType());
        values.put("queryJsonData", entity.getQueryJsonData());
        values.put("countQueries", entity.getCountQueries());
        values.put("offlineMoment", entity.getOfflineMoment());
        // The column is named isSent and takes isSent(), the same name the cursor mapper reads
        // back with getInt.
        values.put("isSent", entity.isSent());
        values.put("userId", entity.getUserId());
        values.put("apiVersion", entity.getApiVersion());
        values.put("useInProgress", entity.getUseInProgress());

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(InspectionNetworkQueryEntity entity) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table("InspectionNetworkQuery")
                .build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(InspectionNetworkQueryEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder()
                .table("InspectionNetworkQuery");
        // Only the row whose id matches is targeted; mapToInsertQuery() builds on the bare table name.
        queryBuilder.where("id = ?");
        // The id is boxed into a one-element Long array, the single bound argument for the
        // placeholder.
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
