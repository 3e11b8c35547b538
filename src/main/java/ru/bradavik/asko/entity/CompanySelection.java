/*
 * Builds the delete query for a CompanyEntity, limited to the Company row whose id column equals
 * the entity's id, which is passed as the single bound argument.
 */
package ru.bradavik.asko.entity;

public class CompanySelection extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<CompanyEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(CompanyEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("Company");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
