/*
 * Converts a ServiceEntity into Service table column values, and supplies the insert target and
 * the id-keyed update query that StorIO's default put resolver needs. The eight columns match
 * those ServiceCursorMapper reads, so both classes must change together.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class ServiceContentMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<ServiceEntity> {
    @Override
    public ContentValues mapToContentValues(ServiceEntity object) {
        // The capacity of 8 equals the eight keys put below.
        ContentValues contentValues = new ContentValues(8);

        contentValues.put("id", object.getId());
        contentValues.put("serviceId", object.getServiceId());
        contentValues.put("name", object.getName());
        // The three flag fields are stored as their getters return them, and the cursor mapper
        // reads them back with getInt.
        contentValues.put("showHintForciblyIsCanceled", object.getShowHintForciblyIsCanceled());
        contentValues.put("allowForClient", object.getAllowForClient());
        contentValues.put("allowForNew", object.getAllowForNew());
        contentValues.put("objectNameFormula", object.getObjectNameFormula());
        contentValues.put("serviceNameFormula", object.getServiceNameFormula());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(ServiceEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("Service").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(ServiceEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("Service");
        // A row is updated in place when its id already exists; otherwise the put inserts a new
        // row.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
