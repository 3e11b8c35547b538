/*
 * Converts an InspectionProcessEntity to InspectionProcess column values for StorIO puts, and
 * supplies the insert target and the id-keyed update query. The nine columns written here are the
 * ones InspectionProcessCursorMapper reads back, so adding a field means changing both classes.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class InspectionProcessContentMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<InspectionProcessEntity> {
    @Override
    public ContentValues mapToContentValues(InspectionProcessEntity object) {
        // The capacity of 9 matches the nine puts that follow.
        ContentValues contentValues = new ContentValues(9);

        contentValues.put("id", object.getId());
        contentValues.put("innerInspectionId", object.getInnerInspectionId());
        contentValues.put("innerProcessHash", object.getInnerProcessHash());
        contentValues.put("processHash", object.getProcessHash());
        contentValues.put("processId", object.getProcessId());
        contentValues.put("processType", object.getProcessType());
        contentValues.put("processIsCompleted", object.getProcessIsCompleted());
        // The isSent and processIsCompleted values are stored as their getters return them; the
        // cursor mapper reads both back with getInt.
        contentValues.put("isSent", object.isSent());
        contentValues.put("requiredStepsJson", object.getRequiredStepsJson());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(InspectionProcessEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("InspectionProcess").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(InspectionProcessEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("InspectionProcess");
        // Matching on id lets the default put resolver update this row when it exists and insert
        // it otherwise.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
