/*
 * Combines the InspectionNetworkQuery put, get and delete resolvers into the single StorIO mapping
 * used for InspectionNetworkQueryEntity.
 */
package ru.bradavik.asko.entity;

public class InspectionNetworkQueryTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<InspectionNetworkQueryEntity> {

    public InspectionNetworkQueryTable() {
        super(new InspectionNetworkQueryMapper(), new InspectionNetworkQueryCursorMapper(),
                new InspectionNetworkQuerySelection());
    }
}
