/*
 * Rebuilds an InspectionProcessNetworkQuery from one cursor row. Each column is looked up by name,
 * so the column order of the query does not matter. Each value goes straight to the matching
 * setter.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

/**
 * Reads back the twelve columns InspectionProcessNetworkQueryContentMapper writes, and each name must
 * match that table's keys exactly.
 */
public class InspectionProcessNetworkQueryReader extends DefaultGetResolver<InspectionProcessNetworkQuery> {
    @Override
    public InspectionProcessNetworkQuery mapFromCursor(Cursor cursor) {
        InspectionProcessNetworkQuery inspectionProcessNetworkQuery = new InspectionProcessNetworkQuery();

        // Only id gets a NULL check. A row whose id is NULL leaves the local id at the default of
        // a new object rather than taking a number read from NULL.
        if (cursor.isNull(cursor.getColumnIndex("id")) == false) {
            inspectionProcessNetworkQuery.setLocalId(cursor.getLong(cursor.getColumnIndex("id")));
        }

        // The remaining columns are read without NULL checks, so whatever the getter returns for a
        // NULL value is passed to the setter.
        inspectionProcessNetworkQuery.setInnerInspectionId(cursor.getLong(cursor.getColumnIndex("innerInspectionId")));
        inspectionProcessNetworkQuery.setInnerProcessHash(cursor.getString(cursor.getColumnIndex("innerProcessHash")));
        inspectionProcessNetworkQuery.setQueryType(cursor.getString(cursor.getColumnIndex("queryType")));
        inspectionProcessNetworkQuery.setQueryJsonData(cursor.getString(cursor.getColumnIndex("queryJsonData")));
        inspectionProcessNetworkQuery.setOfflineMoment(cursor.getString(cursor.getColumnIndex("offlineMoment")));
        inspectionProcessNetworkQuery.setCountQueries(cursor.getInt(cursor.getColumnIndex("countQueries")));
        // isSent is read with getInt and handed to setSent as a number, not converted to a
        // boolean.
        inspectionProcessNetworkQuery.setSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        inspectionProcessNetworkQuery.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        inspectionProcessNetworkQuery.setApiVersion(cursor.getInt(cursor.getColumnIndex("apiVersion")));
        // fileSize uses getLong, so sizes above the int limit of 2147483647 survive the read
        // whole.
        inspectionProcessNetworkQuery.setFileSize(cursor.getLong(cursor.getColumnIndex("fileSize")));
        inspectionProcessNetworkQuery.setUseInProgress(cursor.getInt(cursor.getColumnIndex("useInProgress")));


        return inspectionProcessNetworkQuery;
    }
}
