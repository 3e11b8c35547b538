/*
 * Builds the ProcessStep delete query, binding the step's local id to the table's id column so
 * that this value selects the row to remove.
 */
package ru.bradavik.asko.entity;

public class ProcessStepWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<ProcessStep> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(ProcessStep object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("ProcessStep");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getLocalId()});
        return builder.build();
    }
}
