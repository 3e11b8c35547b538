/*
 * Builds the delete query for a LogEntity, restricted to the Log row whose id column equals the
 * entity's id, bound as the only argument, so other rows stay.
 */
package ru.bradavik.asko.entity;

public class LogSelection extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<LogEntity> {

    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(LogEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table("Log");

        queryBuilder.where("id = ?");
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
