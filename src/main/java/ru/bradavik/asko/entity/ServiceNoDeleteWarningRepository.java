/*
 * Joins ServiceNoDeleteWarningTable, ServiceWarningReader and ServiceNoDeleteWarningDeleteQuery
 * into one StorIO type mapping, with all three keyed by serviceId.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class ServiceNoDeleteWarningRepository extends SQLiteTypeMapping<ServiceNoDeleteWarning> {
    public ServiceNoDeleteWarningRepository() {
        super(new ServiceNoDeleteWarningTable(), new ServiceWarningReader(), new ServiceNoDeleteWarningDeleteQuery());
    }
}
