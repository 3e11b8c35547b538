/*
 * Reads the current InspectionNetworkQuery row into a new InspectionNetworkQueryEntity, looking up
 * each column's index by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class InspectionNetworkQueryCursorMapper
        extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<InspectionNetworkQueryEntity> {
    @Override
    public InspectionNetworkQueryEntity mapFromCursor(Cursor cursor) {
        final InspectionNetworkQueryEntity entity = new InspectionNetworkQueryEntity();
        // Only id is guarded by isNull; the other nine columns are read directly with no null
        // check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        // innerInspectionId is read as a long, while countQueries, isSent, userId, apiVersion and
        // useInProgress are read as ints.
        entity.setInnerInspectionId(cursor.getLong(cursor.getColumnIndex("innerInspectionId")));
        entity.setQueryType(cursor.getString(cursor.getColumnIndex("queryType")));
        entity.setQueryJsonData(cursor.getString(cursor.getColumnIndex("queryJsonData")));
        entity.setCountQueries(cursor.getInt(cursor.getColumnIndex("countQueries")));
        entity.setOfflineMoment(cursor.getString(cursor.getColumnIndex("offlineMoment")));
        // isSent comes back as an int and goes to setSent, pairing with the isSent() value the put
        // mapper stores in that column.
        entity.setSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        entity.setApiVersion(cursor.getInt(cursor.getColumnIndex("apiVersion")));
        entity.setUseInProgress(cursor.getInt(cursor.getColumnIndex("useInProgress")));
        return entity;
    }
}
