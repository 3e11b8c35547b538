/*
 * Combines the ProcessStep content mapper, reader and where clause into one StorIO mapping for
 * ProcessStep.
 */
package ru.bradavik.asko.entity;

public class ProcessStepTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<ProcessStep> {
    public ProcessStepTable() {
        super(new ProcessStepContentMapper(),
                new ProcessStepReader(),
                new ProcessStepWhereClause());
    }
}
