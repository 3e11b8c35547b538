/*
 * Joins FormContentMapper, FormCursorMapper and FormWhereClause into one StorIO mapping for
 * FormEntity.
 */
package ru.bradavik.asko.entity;

public class ReferenceDataTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<FormEntity> {
    public ReferenceDataTable() {
        super(new FormContentMapper(), new FormCursorMapper(), new FormWhereClause());
    }
}
