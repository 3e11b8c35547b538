package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class InsureTypeMapper extends d.h.a.e.e.e.a<InsureTypeEntity> {
    @Override
    public ContentValues b(InsureTypeEntity entity) {
        // Capacity 4 matches the four columns; the names must equal those InsureTypeCursorMapper
        // reads.
        final ContentValues values = new ContentValues(4);
        values.put("id", entity.getId());
        values.put("insureTypeId", entity.getInsureTypeId());
        values.put("name", entity.getName());
        values.put("serviceId", entity.getServiceId());

        return values;
    }

    @Override
    public d.h.a.e.f.b c(InsureTypeEntity entity) {
        return d.h.a.e.f.b.b()
                .a("InsureType")
                .a();
    }

    @Override
    public d.h.a.e.f.e_2 d(InsureTypeEntity entity) {
        final d.h.a.e.f.e_2.c_2 queryBuilder = d.h.a.e.f.e_2.b()
                .a("InsureType");
        // Only the row with this entity's id is targeted, unlike c(), which sets no condition.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
