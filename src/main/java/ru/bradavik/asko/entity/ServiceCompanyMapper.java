/*
 * Writes a ServiceCompanyEntity into the ServiceCompany table for StorIO. The id, serviceId and
 * companyId fields become column values, inserts target the table, and updates match by id.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class ServiceCompanyMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<ServiceCompanyEntity> {
    @Override
    public ContentValues mapToContentValues(ServiceCompanyEntity object) {
        // The capacity of 3 matches the three puts below.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("serviceId", object.getServiceId());
        contentValues.put("companyId", object.getCompanyId());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(ServiceCompanyEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("ServiceCompany").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(ServiceCompanyEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("ServiceCompany");
        // Only id is matched, so two rows with the same serviceId and companyId but different ids
        // stay separate entries instead of one overwriting the other.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
