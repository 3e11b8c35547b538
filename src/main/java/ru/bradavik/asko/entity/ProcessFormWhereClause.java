/*
 * Deletes a ProcessFormEntity by binding its id to the ProcessForm table's id column, so only rows
 * with that exact id are removed and processType plays no part.
 */
package ru.bradavik.asko.entity;

public class ProcessFormWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<ProcessFormEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(ProcessFormEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("ProcessForm");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
