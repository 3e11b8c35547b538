/*
 * Tells StorIO how to write a FormEntity into the Form table. Its three fields become column
 * values, and an update query keyed on id lets the default put resolver choose between updating an
 * existing row and inserting a new one.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class FormContentMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<FormEntity> {
    @Override
    public ContentValues mapToContentValues(FormEntity object) {
        // The capacity of 3 matches the three columns put below; it is only a sizing hint.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("serviceId", object.getServiceId());
        contentValues.put("formsJson", object.getFormsJson());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(FormEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("Form").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(FormEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("Form");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
