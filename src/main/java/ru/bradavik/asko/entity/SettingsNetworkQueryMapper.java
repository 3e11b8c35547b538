package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class SettingsNetworkQueryMapper
        extends d.h.a.e.e.e.a<SettingsNetworkQueryEntity> {
    @Override
    public ContentValues b(SettingsNetworkQueryEntity entity) {
        // Capacity 8 matches the eight columns; unlike InspectionNetworkQuery there is no
        // innerInspectionId or countQueries.
        final ContentValues values = new ContentValues(8);
        values.put("id", entity.getId());
        values.put("queryType", entity.getQueryType());
        values.put("queryJsonData", entity.getQueryJsonData());
        values.put("offlineMoment", entity.getOfflineMoment());
        // isSent, userId, apiVersion and useInProgress are stored as the ints the cursor mapper
        // reads.
        values.put("isSent", entity.getIsSent());
        values.put("userId", entity.getUserId());
        values.put("apiVersion", entity.getApiVersion());
        values.put("useInProgress", entity.getUseInProgress());

        return values;
    }

    @Override
    public d.h.a.e.f.b c(SettingsNetworkQueryEntity entity) {
        return d.h.a.e.f.b.b()
                .a("SettingsNetworkQuery")
                .a();
    }

    @Override
    public d.h.a.e.f.e_2 d(SettingsNetworkQueryEntity entity) {
        final d.h.a.e.f.e_2.c_2 queryBuilder = d.h.a.e.f.e_2.b()
                .a("SettingsNetworkQuery");
        // Only the row with the entity's id is targeted; c() uses just the table name.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
