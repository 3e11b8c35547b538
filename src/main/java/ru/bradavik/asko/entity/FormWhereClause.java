/*
 * Turns a FormEntity into a delete of the Form row whose id equals the entity's id, so no other
 * column takes part in choosing the row.
 */
package ru.bradavik.asko.entity;

public class FormWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<FormEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(FormEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("Form");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
