/*
 * Tells StorIO how to store a ProcessFormEntity. The id, processType and formJson fields become
 * values for the ProcessForm table, and the id-keyed update query decides whether a put rewrites
 * an existing row or inserts a new one.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class ProcessFormContentMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<ProcessFormEntity> {
    @Override
    public ContentValues mapToContentValues(ProcessFormEntity object) {
        // The capacity of 3 matches the three columns below.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("processType", object.getProcessType());
        contentValues.put("formJson", object.getFormJson());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(ProcessFormEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("ProcessForm").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(ProcessFormEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("ProcessForm");
        // Updates match only on id, so rows are never looked up by processType here.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
