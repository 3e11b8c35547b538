/*
 * Bundles the put, get and delete resolvers StorIO needs to persist Inspection objects.
 */
package ru.bradavik.asko.entity;

public class CachedRecordTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<Inspection> {
    public CachedRecordTable() {
        super(new InspectionTable(),
                new InspectionReader(),
                new InspectionDeleteQuery());
    }
}
