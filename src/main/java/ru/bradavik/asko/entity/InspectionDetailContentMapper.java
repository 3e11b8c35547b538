/*
 * Maps an InspectionDetailEntity onto the InspectionDetail table for StorIO puts. The id,
 * inspectionId and inspectionJson fields become column values, inserts target the table, and
 * updates match on id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class InspectionDetailContentMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<InspectionDetailEntity> {
    @Override
    public ContentValues mapToContentValues(InspectionDetailEntity object) {
        // The initial capacity of 3 equals the number of keys put below.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("inspectionId", object.getInspectionId());
        contentValues.put("inspectionJson", object.getInspectionJson());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(InspectionDetailEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("InspectionDetail").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(InspectionDetailEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("InspectionDetail");
        // The put resolver uses this id match to tell an existing row from a new one, so an id
        // with no matching row leads to an insert instead of an update.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
