/*
 * Packs the ProcessForm content, cursor and where-clause mappers into the StorIO type mapping for
 * ProcessFormEntity.
 */
package ru.bradavik.asko.entity;

public class ProcessFormTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<ProcessFormEntity> {
    public ProcessFormTable() {
        super(new ProcessFormContentMapper(),
                new ProcessFormCursorMapper(),
                new ProcessFormWhereClause());
    }
}
