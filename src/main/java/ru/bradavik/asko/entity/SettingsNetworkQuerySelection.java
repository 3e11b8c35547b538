/*
 * Builds the delete query for a SettingsNetworkQueryEntity, restricted to the SettingsNetworkQuery
 * row whose id equals the entity's id, passed as the single bound argument, so rows with other ids
 * are untouched.
 */
package ru.bradavik.asko.entity;

public class SettingsNetworkQuerySelection
        extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<SettingsNetworkQueryEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(SettingsNetworkQueryEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("SettingsNetworkQuery");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
