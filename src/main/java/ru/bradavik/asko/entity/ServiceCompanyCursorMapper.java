/*
 * Builds a ServiceCompanyEntity from the current cursor row, finding each column's index by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class ServiceCompanyCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<ServiceCompanyEntity> {
    @Override
    public ServiceCompanyEntity mapFromCursor(Cursor cursor) {
        final ServiceCompanyEntity entity = new ServiceCompanyEntity();
        // id is set only when present, so a null id keeps the entity's default; serviceId and
        // companyId are read as longs with no check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        entity.setCompanyId(cursor.getLong(cursor.getColumnIndex("companyId")));
        return entity;
    }
}
