/*
 * Tells StorIO how to store an InspectionSearch: which two columns to write, which table to insert
 * into and which rows an update targets. Updates are keyed by inspectionId.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class InspectionSearchTable extends DefaultPutResolver<InspectionSearch> {


    @Override public ContentValues mapToContentValues(InspectionSearch inspectionSearch) {
        // Capacity 2 matches the two puts below. Each key must equal the name
        // InspectionSearchReader reads.
        ContentValues cv = new ContentValues(2);
        cv.put("inspectionId", inspectionSearch.getInspectionId());
        cv.put("searchText", inspectionSearch.getSearchTest());
        return cv;
    }

    @Override public InsertQuery mapToInsertQuery(InspectionSearch inspectionSearch) {
        return InsertQuery.builder().table("InspectionSearch").build();
    }

    /**
     * StorIO's put updates the rows this where clause matches and inserts only when none match. A
     * second put for the same inspectionId therefore rewrites the existing row rather than adding
     * one.
     */
    @Override public UpdateQuery mapToUpdateQuery(InspectionSearch inspectionSearch) {
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("InspectionSearch");
        builder.where("inspectionId = ?");
        builder.whereArgs(new Long[]{inspectionSearch.getInspectionId()});
        return builder.build();
    }
}
