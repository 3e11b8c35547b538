/*
 * Writes an InspectionProcessMetaNetworkQueryEntity into the InspectionProcessMetaNetworkQuery
 * table. Ten fields become column values, inserts go to that table, and updates match the row by
 * id. The column names must stay in step with InspectionProcessMetaNetworkQueryCursorMapper, which
 * reads the same ten columns.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class InspectionProcessMetaNetworkQueryContentMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<InspectionProcessMetaNetworkQueryEntity> {
    @Override
    public ContentValues mapToContentValues(InspectionProcessMetaNetworkQueryEntity object) {
        // The initial capacity of 10 matches the ten keys put below.
        ContentValues contentValues = new ContentValues(10);

        contentValues.put("id", object.getId());
        contentValues.put("innerInspectionId", object.getInnerInspectionId());
        contentValues.put("innerProcessHash", object.getInnerProcessHash());
        contentValues.put("queryType", object.getQueryType());
        contentValues.put("queryJsonData", object.getQueryJsonData());
        // The offlineMoment value is stored as given and is read back as a string by the cursor
        // mapper.
        contentValues.put("offlineMoment", object.getOfflineMoment());
        contentValues.put("countQueries", object.getCountQueries());
        // The cursor mapper reads countQueries, isSent, userId and apiVersion back with getInt, so
        // their stored values must fit an int.
        contentValues.put("isSent", object.isSent());
        contentValues.put("userId", object.getUserId());
        contentValues.put("apiVersion", object.getApiVersion());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(InspectionProcessMetaNetworkQueryEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("InspectionProcessMetaNetworkQuery").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(InspectionProcessMetaNetworkQueryEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("InspectionProcessMetaNetworkQuery");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
