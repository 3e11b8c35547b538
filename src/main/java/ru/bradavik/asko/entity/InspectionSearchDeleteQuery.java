/*
 * Deletes InspectionSearch rows by inspectionId, the same key InspectionSearchTable updates by.
 * Every search row with that inspectionId is removed, not a single row chosen by its own id.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;

public class InspectionSearchDeleteQuery extends DefaultDeleteResolver<InspectionSearch> {
    @Override public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InspectionSearch inspectionSearch) {

        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("InspectionSearch");
        builder.where("inspectionId = ?");
        builder.whereArgs(new Long[]{inspectionSearch.getInspectionId()});
        return builder.build();

    }
}
