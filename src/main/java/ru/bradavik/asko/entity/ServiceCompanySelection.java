/*
 * Builds the delete query for a ServiceCompanyEntity, restricted to the ServiceCompany row whose
 * id column equals the entity's id, bound as the only argument, so rows with other ids stay.
 */
package ru.bradavik.asko.entity;

public class ServiceCompanySelection extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<ServiceCompanyEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(ServiceCompanyEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("ServiceCompany");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
