package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class InspectionNetworkQueryMapper extends d.h.a.e.e.e.a<InspectionNetworkQueryEntity> {

    @Override
    public ContentValues b(InspectionNetworkQueryEntity entity) {
        // Capacity 10 equals the ten columns below; the cursor mapper reads these exact names
        // back.
        final ContentValues values = new ContentValues(10);
        values.put("id", entity.getId());
        values.put("innerInspectionId", entity.getInnerInspectionId());
        values.put("queryType", entity.getQueryType());
        values.put("queryJsonData", entity.getQueryJsonData());
        values.put("countQueries", entity.getCountQueries());
        values.put("offlineMoment", entity.getOfflineMoment());
        // isSent and useInProgress are stored as ints, matching getInt on the read side.
        values.put("isSent", entity.getIsSent());
        values.put("userId", entity.getUserId());
        values.put("apiVersion", entity.getApiVersion());
        values.put("useInProgress", entity.getUseInProgress());

        return values;
    }

    @Override
    public d.h.a.e.f.b c(InspectionNetworkQueryEntity entity) {
        return d.h.a.e.f.b.b()
                .a("InspectionNetworkQuery")
                .a();
    }

    @Override
    public d.h.a.e.f.e_2 d(InspectionNetworkQueryEntity entity) {
        final d.h.a.e.f.e_2.c_2 queryBuilder = d.h.a.e.f.e_2.b()
                .a("InspectionNetworkQuery");
        // Only the row whose id matches is targeted; c() builds on the bare table name.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
