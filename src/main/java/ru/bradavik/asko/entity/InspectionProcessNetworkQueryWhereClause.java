/*
 * Builds the delete for an InspectionProcessNetworkQuery by matching the table's id column against
 * the object's getLocalId() value. That local id is therefore the key that picks the stored row to
 * remove.
 */
package ru.bradavik.asko.entity;

public class InspectionProcessNetworkQueryWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<InspectionProcessNetworkQuery> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InspectionProcessNetworkQuery object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("InspectionProcessNetworkQuery");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getLocalId()});
        return builder.build();
    }
}
