/*
 * Registers InspectionSearchTable, InspectionSearchReader and InspectionSearchDeleteQuery together
 * as StorIO's put, get and delete resolvers for InspectionSearch.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class InspectionSearchRepository extends SQLiteTypeMapping<InspectionSearch> {
    public InspectionSearchRepository() {
        super(new InspectionSearchTable(), new InspectionSearchReader(), new InspectionSearchDeleteQuery());
    }
}
