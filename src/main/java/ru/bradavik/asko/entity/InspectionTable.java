/*
 * Describes how StorIO writes an Inspection: four columns, inserted into table Inspection and
 * updated by the id column, which holds the object's local id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class InspectionTable extends DefaultPutResolver<Inspection> {


    @Override public ContentValues mapToContentValues(Inspection inspection) {
        ContentValues cv = new ContentValues(4);
        // id is written too, so an object loaded by InspectionReader keeps its row id. A null
        // local id is put as a NULL value.
        cv.put("id", inspection.getLocalId());
        cv.put("inspectionId", inspection.getInspectionId());
        cv.put("serviceId", inspection.getServiceId());
        cv.put("isSent", inspection.isSent());
        return cv;
    }

    @Override public InsertQuery mapToInsertQuery(Inspection inspection) {
        return InsertQuery.builder().table("Inspection").build();
    }

    /**
     * Put runs this update when a row with the local id exists and inserts otherwise, so saving an
     * already loaded Inspection rewrites its row.
     */
    @Override public UpdateQuery mapToUpdateQuery(Inspection inspection) {
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("Inspection");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{inspection.getLocalId()});
        return builder.build();
    }

}
