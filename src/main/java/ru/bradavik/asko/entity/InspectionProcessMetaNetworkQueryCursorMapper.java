/*
 * Turns one InspectionProcessMetaNetworkQuery cursor row into an entity, reading every column that
 * the matching content mapper writes.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class InspectionProcessMetaNetworkQueryCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<InspectionProcessMetaNetworkQueryEntity> {
    @Override
    public InspectionProcessMetaNetworkQueryEntity mapFromCursor(Cursor cursor) {
        InspectionProcessMetaNetworkQueryEntity query = new InspectionProcessMetaNetworkQueryEntity();
        // A NULL id is skipped, so the entity keeps its default id; no other column is checked for
        // NULL.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            query.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        query.setInnerInspectionId(cursor.getLong(cursor.getColumnIndex("innerInspectionId")));
        query.setInnerProcessHash(cursor.getString(cursor.getColumnIndex("innerProcessHash")));
        query.setQueryType(cursor.getString(cursor.getColumnIndex("queryType")));
        query.setQueryJsonData(cursor.getString(cursor.getColumnIndex("queryJsonData")));
        query.setOfflineMoment(cursor.getString(cursor.getColumnIndex("offlineMoment")));
        // These four numeric columns are read with getInt, while innerInspectionId above is read
        // with getLong.
        query.setCountQueries(cursor.getInt(cursor.getColumnIndex("countQueries")));
        query.setSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        query.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        query.setApiVersion(cursor.getInt(cursor.getColumnIndex("apiVersion")));

        return query;
    }
}
