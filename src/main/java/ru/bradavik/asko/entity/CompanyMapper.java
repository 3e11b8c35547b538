package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class CompanyMapper extends d.h.a.e.e.e.a<CompanyEntity> {
    @Override
    public ContentValues b(CompanyEntity entity) {
        // Capacity 5 for five columns; companySupportModelJson is stored as the string it is
        // given.
        final ContentValues values = new ContentValues(5);
        values.put("id", entity.getId());
        values.put("companyId", entity.getCompanyId());
        values.put("name", entity.getName());
        values.put("logoIcon", entity.getLogoIcon());
        values.put("companySupportModelJson", entity.getCompanySupportModelJson());

        return values;
    }

    @Override
    public d.h.a.e.f.b c(CompanyEntity entity) {
        return d.h.a.e.f.b.b()
                .a("Company")
                .a();
    }

    @Override
    public d.h.a.e.f.e_2 d(CompanyEntity entity) {
        final d.h.a.e.f.e_2.c_2 queryBuilder = d.h.a.e.f.e_2.b()
                .a("Company");
        // Matches on id only; companyId is a separate column and is not used here.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
