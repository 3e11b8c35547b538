package ru.bradavik.asko.entity;

import android.database.Cursor;

import d.h.a.e.e.c.a;

public class InspectionSearchReader extends a<InspectionSearch> {
    @Override
    public InspectionSearch a(Cursor cursor) {
        InspectionSearch inspectionSearch = new InspectionSearch();
        // Only inspectionId, the key, is null-checked. "searchText" is the column
        // InspectionSearchTable fills from getSearchTest().
        if (cursor.isNull(cursor.getColumnIndex("inspectionId"))==false) {
            inspectionSearch.setInspectionId(cursor.getLong(cursor.getColumnIndex("inspectionId")));
        }
        inspectionSearch.setSearchTest(cursor.getString(cursor.getColumnIndex("searchText")));
        return inspectionSearch;
    }
}
