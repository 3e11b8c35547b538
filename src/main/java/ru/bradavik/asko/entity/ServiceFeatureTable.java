/*
 * Pairs the ServiceFeature content, cursor and where-clause mappers as StorIO's mapping for
 * ServiceFeatureEntity.
 */
package ru.bradavik.asko.entity;

public class ServiceFeatureTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<ServiceFeatureEntity> {
    public ServiceFeatureTable() {
        super(new ServiceFeatureContentMapper(),
                new ServiceFeatureCursorMapper(),
                new ServiceFeatureWhereClause());
    }
}
