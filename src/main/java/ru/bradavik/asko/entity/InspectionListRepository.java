/*
 * Bundles the put, get and delete resolvers for InspectionListEntity into one StorIO type mapping
 * for that class.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class InspectionListRepository extends SQLiteTypeMapping<InspectionListEntity> {
    public InspectionListRepository() {
        super(new InspectionListMapper(), new InspectionListReader(), new InspectionListDeleteQuery());
    }
}
