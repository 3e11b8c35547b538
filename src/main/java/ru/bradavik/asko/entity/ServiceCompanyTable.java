/*
 * Joins ServiceCompanyMapper, ServiceCompanyCursorMapper and ServiceCompanySelection into one
 * StorIO mapping for ServiceCompanyEntity.
 */
package ru.bradavik.asko.entity;

public class ServiceCompanyTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<ServiceCompanyEntity> {

    public ServiceCompanyTable() {
        super(new ServiceCompanyMapper(), new ServiceCompanyCursorMapper(),
                new ServiceCompanySelection());
    }
}
