/*
 * Rebuilds a ServiceEntity from the current Service cursor row, reading the same eight columns
 * that ServiceContentMapper writes.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class ServiceCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<ServiceEntity> {
    @Override
    public ServiceEntity mapFromCursor(Cursor cursor) {
        ServiceEntity service = new ServiceEntity();
        // The id is the only column with a NULL check; when it is NULL, the entity keeps its
        // default id.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            service.setId(cursor.getLong(cursor
                    .getColumnIndex("id")));
        }
        service.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        service.setName(cursor.getString(cursor.getColumnIndex("name")));
        // These three flags are read as ints, while serviceId above is read as a long.
        service.setShowHintForciblyIsCanceled(cursor.getInt(cursor.getColumnIndex("showHintForciblyIsCanceled")));
        service.setAllowForClient(cursor.getInt(cursor.getColumnIndex("allowForClient")));
        service.setAllowForNew(cursor.getInt(cursor.getColumnIndex("allowForNew")));
        service.setObjectNameFormula(cursor.getString(cursor.getColumnIndex("objectNameFormula")));
        service.setServiceNameFormula(cursor.getString(cursor.getColumnIndex("serviceNameFormula")));

        return service;
    }
}
