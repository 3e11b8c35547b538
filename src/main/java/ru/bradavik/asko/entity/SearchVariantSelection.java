/*
 * Builds the delete query for a SearchVariantEntity, restricted to the SearchVariant row whose id
 * column equals the entity's id, bound as the only argument, so rows with other ids stay.
 */
package ru.bradavik.asko.entity;

public class SearchVariantSelection extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<SearchVariantEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(SearchVariantEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("SearchVariant");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
