package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class InspectionProcessNetworkQueryTable2 extends a<InspectionProcessNetworkQuery> {


    /**
     * Column names here must match InspectionProcessNetworkQueryReader. The initial capacity of 12
     * equals the number of puts but is only a size hint.
     */
    @Override public ContentValues b(InspectionProcessNetworkQuery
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
        cv.put("isSent", inspectionProcessNetworkQuery.getIsSent());
        cv.put("userId", inspectionProcessNetworkQuery.getUserId());
        cv.put("apiVersion", inspectionProcessNetworkQuery.getApiVersion());
        cv.put("fileSize", inspectionProcessNetworkQuery.getFileSize());
        cv.put("useInProgress", inspectionProcessNetworkQuery.getUseInProgress());
        return cv;
    }

    @Override public b c(InspectionProcessNetworkQuery
                                    inspectionProcessNetworkQuery) {
        return b.b().a("InspectionProcessNetworkQuery").a();
    }

    @Override public e_2 d(InspectionProcessNetworkQuery
                                       inspectionProcessNetworkQuery) {
        e_2.c_2 builder = e_2.b().a("InspectionProcessNetworkQuery");
        builder.b("id = ?");
        builder.c(new Long[]{inspectionProcessNetworkQuery.getLocalId()});
        return builder.a();
    }

}
