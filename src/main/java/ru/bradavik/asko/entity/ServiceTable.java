/*
 * Bundles the Service content, cursor and where-clause mappers into StorIO's mapping for
 * ServiceEntity.
 */
package ru.bradavik.asko.entity;

public class ServiceTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<ServiceEntity> {
    public ServiceTable() {
        super(new ServiceContentMapper(),
                new ServiceCursorMapper(),
                new ServiceWhereClause());
    }
}
