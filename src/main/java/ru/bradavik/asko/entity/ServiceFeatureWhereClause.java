/*
 * Deletes ServiceFeature rows by serviceId rather than by id, so one call removes every row that
 * shares the entity's serviceId; this matches the cursor mapper, which reads no id.
 */
package ru.bradavik.asko.entity;

public class ServiceFeatureWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<ServiceFeatureEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(ServiceFeatureEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("ServiceFeature");
        builder.where("serviceId = ?");
        builder.whereArgs(new Long[]{object.getServiceId()});
        return builder.build();
    }
}
