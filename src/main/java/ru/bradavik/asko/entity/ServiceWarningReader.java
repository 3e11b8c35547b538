package ru.bradavik.asko.entity;

import android.database.Cursor;

import d.h.a.e.e.c.a;

public class ServiceWarningReader extends a<ServiceNoDeleteWarning> {
    @Override
    public ServiceNoDeleteWarning a(Cursor cursor) {
        // Warnings have no id column. serviceId, read as a primitive long, is the key.
        ServiceNoDeleteWarning warning = new ServiceNoDeleteWarning();
        warning.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        warning.setWarningJson(cursor.getString(cursor.getColumnIndex("warningJson")));
        return warning;
    }
}
