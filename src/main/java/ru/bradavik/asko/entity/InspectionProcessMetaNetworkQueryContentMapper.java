package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Writes the queued query entity to "InspectionProcessMetaNetworkQuery". The ten keys are read
 * back by name in the matching cursor mapper.
 */
public class InspectionProcessMetaNetworkQueryContentMapper extends d.h.a.e.e.e.a<InspectionProcessMetaNetworkQueryEntity> {
    @Override
    public ContentValues b(InspectionProcessMetaNetworkQueryEntity object) {
        // Ten slots for the ten columns below.
        ContentValues contentValues = new ContentValues(10);

        contentValues.put("id", object.getId());
        contentValues.put("innerInspectionId", object.getInnerInspectionId());
        contentValues.put("innerProcessHash", object.getInnerProcessHash());
        contentValues.put("queryType", object.getQueryType());
        contentValues.put("queryJsonData", object.getQueryJsonData());
        contentValues.put("offlineMoment", object.getOfflineMoment());
        contentValues.put("countQueries", object.getCountQueries());
        contentValues.put("isSent", object.getIsSent());
        contentValues.put("userId", object.getUserId());
        contentValues.put("apiVersion", object.getApiVersion());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(InspectionProcessMetaNetworkQueryEntity object) {
        return d.h.a.e.f.b.b().a("InspectionProcessMetaNetworkQuery").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(InspectionProcessMetaNetworkQueryEntity object) {
        // Matches by row id only. innerInspectionId and innerProcessHash take no part in the
        // match.
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("InspectionProcessMetaNetworkQuery");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
