/*
 * Builds StorIO's delete for one Inspection. It removes the row of table Inspection whose id
 * column equals the object's local id, which is the same key InspectionTable updates by.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;

public class InspectionDeleteQuery extends DefaultDeleteResolver<Inspection> {
    @Override public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(Inspection inspection) {

        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("Inspection");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{inspection.getLocalId()});
        return builder.build();

    }
}
