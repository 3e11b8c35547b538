/*
 * Maps a SettingsNetworkQueryEntity onto the SettingsNetworkQuery table: mapToContentValues fills
 * eight columns, while the insert and update queries choose the target rows.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class SettingsNetworkQueryMapper
        extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<SettingsNetworkQueryEntity> {
    @Override
    public ContentValues mapToContentValues(SettingsNetworkQueryEntity entity) {
        // Capacity 8 matches the eight puts; unlike the InspectionNetworkQuery mapper there is no
        // innerInspectionId or countQueries column here.
        final ContentValues values = new ContentValues(8);
        values.put("id", entity.getId());
        values.put("queryType", entity.getQueryType());
        values.put("queryJsonData", entity.getQueryJsonData());
        values.put("offlineMoment", entity.getOfflineMoment());
        // The isSent column takes isSent(), and SettingsNetworkQueryCursorMapper reads it back
        // with getInt under the same name.
        values.put("isSent", entity.isSent());
        values.put("userId", entity.getUserId());
        values.put("apiVersion", entity.getApiVersion());
        values.put("useInProgress", entity.getUseInProgress());

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(SettingsNetworkQueryEntity entity) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table("SettingsNetworkQuery")
                .build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(SettingsNetworkQueryEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder()
                .table("SettingsNetworkQuery");
        // Only the row with the entity's id is targeted; mapToInsertQuery() uses just the table name.
        queryBuilder.where("id = ?");
        // The id is boxed into a one-element Long array, the single bound argument for the
        // placeholder.
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
