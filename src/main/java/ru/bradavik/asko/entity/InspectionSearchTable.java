package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class InspectionSearchTable extends a<InspectionSearch> {


    /**
     * There is no id column. inspectionId is the key, used here, in the match below and in
     * InspectionSearchDeleteQuery.
     */
    @Override public ContentValues b(InspectionSearch inspectionSearch) {
        ContentValues cv = new ContentValues(2);
        cv.put("inspectionId", inspectionSearch.getInspectionId());
        cv.put("searchText", inspectionSearch.getSearchTest());
        return cv;
    }

    @Override public b c(InspectionSearch inspectionSearch) {
        return b.b().a("InspectionSearch").a();
    }

    @Override public e_2 d(InspectionSearch inspectionSearch) {
        e_2.c_2 builder = e_2.b().a("InspectionSearch");
        builder.b("inspectionId = ?");
        builder.c(new Long[]{inspectionSearch.getInspectionId()});
        return builder.a();
    }
}
