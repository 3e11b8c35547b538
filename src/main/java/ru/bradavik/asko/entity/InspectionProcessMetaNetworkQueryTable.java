package ru.bradavik.asko.entity;

/**
 * Passes the InspectionProcessMetaNetworkQuery content mapper, cursor mapper and where clause, in
 * that order.
 */
public class InspectionProcessMetaNetworkQueryTable extends d.h.a.e.b<InspectionProcessMetaNetworkQueryEntity> {
    public InspectionProcessMetaNetworkQueryTable() {
        super(new InspectionProcessMetaNetworkQueryContentMapper(),
                new InspectionProcessMetaNetworkQueryCursorMapper(),
                new InspectionProcessMetaNetworkQueryWhereClause());
    }
}
