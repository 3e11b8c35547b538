/*
 * Reads a ServiceNoDeleteWarning back from its two columns, serviceId and warningJson.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class ServiceWarningReader extends DefaultGetResolver<ServiceNoDeleteWarning> {
    @Override
    public ServiceNoDeleteWarning mapFromCursor(Cursor cursor) {
        ServiceNoDeleteWarning warning = new ServiceNoDeleteWarning();
        // serviceId is read without the NULL check the other readers apply to their key columns.
        warning.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        warning.setWarningJson(cursor.getString(cursor.getColumnIndex("warningJson")));
        return warning;
    }
}
