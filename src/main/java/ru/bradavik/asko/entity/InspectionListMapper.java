/*
 * Turns InspectionListEntity objects into rows of the InspectionList table for StorIO puts. The
 * entity's three values become column values, and the insert and update queries both target that
 * table, with updates matched on id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class InspectionListMapper extends DefaultPutResolver<InspectionListEntity> {

    @Override public ContentValues mapToContentValues(InspectionListEntity inspectionListEntity) {
        // Three is only the initial capacity, matching the three columns put below.
        final ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", inspectionListEntity.getId());
        contentValues.put("inspectionId", inspectionListEntity.getInspectionId());
        contentValues.put("inspectionJson", inspectionListEntity.getInspectionJson());

        return contentValues;
    }

    @Override public InsertQuery mapToInsertQuery(InspectionListEntity cartItem) {
        return InsertQuery.builder()
            .table("InspectionList")
            .build();
    }

    /**
     * DefaultPutResolver uses this query to look for an existing row with the same id, and it
     * inserts instead when none is found.
     */
    @Override public UpdateQuery mapToUpdateQuery(InspectionListEntity inspectionListEntity) {
        return UpdateQuery.builder()
            .table("InspectionList")
            .where("id = ?")
            .whereArgs(inspectionListEntity.getId())
            .build();
    }
}
