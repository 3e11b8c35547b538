/*
 * Builds the delete for a ServiceEntity against the Service table. It matches the id column rather
 * than serviceId, so the entity's id picks the rows removed.
 */
package ru.bradavik.asko.entity;

public class ServiceWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<ServiceEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(ServiceEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("Service");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
