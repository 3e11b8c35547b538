/*
 * Builds the delete query for an InspectionDetailEntity, which removes InspectionDetail rows whose
 * id equals the entity's id. The id is passed as a bound argument rather than written into the SQL
 * text.
 */
package ru.bradavik.asko.entity;

public class InspectionDetailWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<InspectionDetailEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InspectionDetailEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("InspectionDetail");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
