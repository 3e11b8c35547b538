/*
 * Builds the delete query for an InspectionProcessEntity, restricted to the InspectionProcess row
 * whose id equals the entity's id, passed as the one bound argument, so rows with other ids are
 * untouched.
 */
package ru.bradavik.asko.entity;

public class InspectionProcessSelection
        extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<InspectionProcessEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InspectionProcessEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("InspectionProcess");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
