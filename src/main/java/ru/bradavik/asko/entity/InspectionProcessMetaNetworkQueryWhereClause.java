/*
 * Produces the delete query for an InspectionProcessMetaNetworkQueryEntity. It targets the
 * InspectionProcessMetaNetworkQuery table and binds the entity's id to the placeholder, so it
 * removes the rows whose id column equals that id.
 */
package ru.bradavik.asko.entity;

public class InspectionProcessMetaNetworkQueryWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<InspectionProcessMetaNetworkQueryEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InspectionProcessMetaNetworkQueryEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("InspectionProcessMetaNetworkQuery");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
