/*
 * Builds a SettingsNetworkQueryEntity from the current cursor row, finding each column's index by
 * name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class SettingsNetworkQueryCursorMapper
        extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<SettingsNetworkQueryEntity> {
    @Override
    public SettingsNetworkQueryEntity mapFromCursor(Cursor cursor) {
        final SettingsNetworkQueryEntity entity = new SettingsNetworkQueryEntity();
        // Only id is guarded by isNull; the remaining seven columns are read directly.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        // queryType, queryJsonData and offlineMoment come back as strings.
        entity.setQueryType(cursor.getString(cursor.getColumnIndex("queryType")));
        entity.setQueryJsonData(cursor.getString(cursor.getColumnIndex("queryJsonData")));
        entity.setOfflineMoment(cursor.getString(cursor.getColumnIndex("offlineMoment")));
        // isSent, userId, apiVersion and useInProgress are read as ints, mirroring the values
        // SettingsNetworkQueryMapper puts under the same names.
        entity.setSent(cursor.getInt(cursor.getColumnIndex("isSent")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        entity.setApiVersion(cursor.getInt(cursor.getColumnIndex("apiVersion")));
        entity.setUseInProgress(cursor.getInt(cursor.getColumnIndex("useInProgress")));
        return entity;
    }
}
