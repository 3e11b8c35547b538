/*
 * Maps an InspectionSearch row to its object, reading inspectionId and searchText by column name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class InspectionSearchReader extends DefaultGetResolver<InspectionSearch> {
    @Override
    public InspectionSearch mapFromCursor(Cursor cursor) {
        InspectionSearch inspectionSearch = new InspectionSearch();
        // inspectionId is set only when the column is non-NULL.
        if (cursor.isNull(cursor.getColumnIndex("inspectionId"))==false) {
            inspectionSearch.setInspectionId(cursor.getLong(cursor.getColumnIndex("inspectionId")));
        }
        // The searchText column is stored through setSearchTest, the name the entity uses for it.
        inspectionSearch.setSearchTest(cursor.getString(cursor.getColumnIndex("searchText")));
        return inspectionSearch;
    }
}
