package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Maps ServiceCompanyEntity to the "ServiceCompany" table, storing a serviceId and companyId pair
 * per row.
 */
public class ServiceCompanyMapper extends d.h.a.e.e.e.a<ServiceCompanyEntity> {
    @Override
    public ContentValues b(ServiceCompanyEntity object) {
        // Sized for the three columns put below.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("serviceId", object.getServiceId());
        contentValues.put("companyId", object.getCompanyId());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(ServiceCompanyEntity object) {
        return d.h.a.e.f.b.b().a("ServiceCompany").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(ServiceCompanyEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("ServiceCompany");
        // Matches one row by id. The ? is bound from the array on the next line.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
