/*
 * Combines InspectionProcessContentMapper, InspectionProcessCursorMapper and
 * InspectionProcessSelection into one StorIO mapping for InspectionProcessEntity reads, writes and
 * deletes.
 */
package ru.bradavik.asko.entity;

public class InspectionProcessTable
        extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<InspectionProcessEntity> {

    public InspectionProcessTable() {
        super(new InspectionProcessContentMapper(),
                new InspectionProcessCursorMapper(), new InspectionProcessSelection());
    }
}
