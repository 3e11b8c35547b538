package ru.bradavik.asko.entity;

/**
 * Passes the Service content mapper, cursor mapper and where clause, in that order.
 */
public class ServiceTable extends d.h.a.e.b<ServiceEntity> {
    public ServiceTable() {
        super(new ServiceContentMapper(),
                new ServiceCursorMapper(),
                new ServiceWhereClause());
    }
}
