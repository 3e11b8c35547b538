package ru.bradavik.asko.entity;

import android.database.Cursor;

public class ServiceCompanyCursorMapper extends d.h.a.e.e.c.a<ServiceCompanyEntity> {
    @Override
    public ServiceCompanyEntity a(Cursor cursor) {
        final ServiceCompanyEntity entity = new ServiceCompanyEntity();
        // id is null-checked; serviceId and companyId are read without a check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        entity.setCompanyId(cursor.getLong(cursor.getColumnIndex("companyId")));
        return entity;
    }
}
