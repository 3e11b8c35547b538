/*
 * Tells StorIO how to write an InspectionProcessNetworkQuery object as a row of the
 * InspectionProcessNetworkQuery table. On put, DefaultPutResolver looks for rows matching
 * mapToUpdateQuery's where clause. It inserts through mapToInsertQuery when none match and updates
 * otherwise, using the values from mapToContentValues in both cases.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

/**
 * Keeps no state, so one instance can serve every put of this type.
 */
public class InspectionProcessNetworkQueryContentMapper extends DefaultPutResolver<InspectionProcessNetworkQuery> {


    /**
     * Column names here must match InspectionProcessNetworkQueryReader. The initial capacity of 12
     * equals the number of puts but is only a size hint.
     */
    @Override public ContentValues mapToContentValues(InspectionProcessNetworkQuery
                                                inspectionProcessNetworkQuery) {
        ContentValues cv = new ContentValues(12);
        // The local id goes into "id", and the match below binds the same getLocalId(), so both
        // refer to one row.
        cv.put("id", inspectionProcessNetworkQuery.getLocalId());
        cv.put("innerInspectionId", inspectionProcessNetworkQuery.getInnerInspectionId());
        cv.put("innerProcessHash", inspectionProcessNetworkQuery.getInnerProcessHash());
        cv.put("queryType", inspectionProcessNetworkQuery.getQueryType());
        cv.put("queryJsonData", inspectionProcessNetworkQuery.getQueryJsonData());
        cv.put("offlineMoment", inspectionProcessNetworkQuery.getOfflineMoment());
        cv.put("countQueries", inspectionProcessNetworkQuery.getCountQueries());
        cv.put("isSent", inspectionProcessNetworkQuery.isSent());
        cv.put("userId", inspectionProcessNetworkQuery.getUserId());
        cv.put("apiVersion", inspectionProcessNetworkQuery.getApiVersion());
        cv.put("fileSize", inspectionProcessNetworkQuery.getFileSize());
        cv.put("useInProgress", inspectionProcessNetworkQuery.getUseInProgress());
        return cv;
    }

    @Override public InsertQuery mapToInsertQuery(InspectionProcessNetworkQuery
                                    inspectionProcessNetworkQuery) {
        // The insert names only the table. Every column, id included, comes from
        // mapToContentValues, so the local id is written as the object holds it.
        return InsertQuery.builder().table("InspectionProcessNetworkQuery").build();
    }

    @Override public UpdateQuery mapToUpdateQuery(InspectionProcessNetworkQuery
                                       inspectionProcessNetworkQuery) {
        // The table name must be the same literal used by the insert above, or an update would
        // look for the row in a different table.
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("InspectionProcessNetworkQuery");
        builder.where("id = ?");
        // The array is Long[] because getLocalId() is boxed. The one "?" in the where clause takes
        // its one element.
        builder.whereArgs(new Long[]{inspectionProcessNetworkQuery.getLocalId()});
        return builder.build();
    }

}
