package ru.bradavik.asko.entity;

/**
 * Passes the ServiceFeature content mapper, cursor mapper and where clause, in that order.
 */
public class ServiceFeatureTable extends d.h.a.e.b<ServiceFeatureEntity> {
    public ServiceFeatureTable() {
        super(new ServiceFeatureContentMapper(),
                new ServiceFeatureCursorMapper(),
                new ServiceFeatureWhereClause());
    }
}
