/*
 * Turns a StatusEntity into a delete on the Status table that binds the entity's id to the
 * placeholder, so only rows with that id are removed.
 */
package ru.bradavik.asko.entity;

public class StatusWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<StatusEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(StatusEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("Status");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
