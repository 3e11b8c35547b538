/*
 * Builds the delete query for an InspectionNetworkQueryEntity, restricted to the
 * InspectionNetworkQuery row whose id equals the entity's id, passed as the single bound argument,
 * so rows with other ids are untouched.
 */
package ru.bradavik.asko.entity;

public class InspectionNetworkQuerySelection extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<InspectionNetworkQueryEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InspectionNetworkQueryEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("InspectionNetworkQuery");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
