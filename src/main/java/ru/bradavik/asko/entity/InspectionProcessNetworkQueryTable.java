/*
 * Bundles the put, get and delete handlers for InspectionProcessNetworkQuery into one StorIO
 * mapping, passing the content mapper, reader and where clause in that order.
 */
package ru.bradavik.asko.entity;

public class InspectionProcessNetworkQueryTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<InspectionProcessNetworkQuery> {
    public InspectionProcessNetworkQueryTable() {
        super(new InspectionProcessNetworkQueryContentMapper(),
                new InspectionProcessNetworkQueryReader(),
                new InspectionProcessNetworkQueryWhereClause());
    }
}
