/*
 * Builds the delete query for an InsureTypeEntity, limited to the InsureType row whose id column
 * equals the entity's id, bound as the only argument, so rows with other ids stay.
 */
package ru.bradavik.asko.entity;

public class InsureTypeSelection extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<InsureTypeEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InsureTypeEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("InsureType");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
