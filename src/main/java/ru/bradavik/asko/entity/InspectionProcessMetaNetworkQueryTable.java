/*
 * Groups the content, cursor and where-clause mappers for InspectionProcessMetaNetworkQueryEntity
 * into one StorIO type mapping, passed in the put, get, delete order the constructor expects.
 */
package ru.bradavik.asko.entity;

public class InspectionProcessMetaNetworkQueryTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<InspectionProcessMetaNetworkQueryEntity> {
    public InspectionProcessMetaNetworkQueryTable() {
        super(new InspectionProcessMetaNetworkQueryContentMapper(),
                new InspectionProcessMetaNetworkQueryCursorMapper(),
                new InspectionProcessMetaNetworkQueryWhereClause());
    }
}
