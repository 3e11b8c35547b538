/*
 * Combines the InspectionDetail content, cursor and where-clause mappers into the single
 * put/get/delete mapping StorIO uses for InspectionDetailEntity.
 */
package ru.bradavik.asko.entity;

public class InspectionDetailTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<InspectionDetailEntity> {
    public InspectionDetailTable() {
        super(new InspectionDetailContentMapper(),
                new InspectionDetailCursorMapper(),
                new InspectionDetailWhereClause());
    }
}
