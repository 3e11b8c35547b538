package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Writes StatusEntity to "Status". The table name in c and d must match the one used in
 * StatusWhereClause.
 */
public class StatusContentMapper extends d.h.a.e.e.e.a<StatusEntity> {
    @Override
    public ContentValues b(StatusEntity object) {
        // Ten slots, one per column below. A new column here also needs a matching read in
        // StatusCursorMapper.
        ContentValues contentValues = new ContentValues(10);

        contentValues.put("id", object.getId());
        contentValues.put("name", object.getName());
        contentValues.put("description", object.getDescription());
        contentValues.put("alias", object.getAlias());
        contentValues.put("serviceId", object.getServiceId());
        contentValues.put("shortColor", object.getShortColor());
        contentValues.put("descriptionColor", object.getDescriptionColor());
        contentValues.put("listShortColor", object.getListShortColor());
        contentValues.put("listDescriptionColor", object.getListDescriptionColor());
        contentValues.put("featuresJson", object.getFeaturesJson());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(StatusEntity object) {
        return d.h.a.e.f.b.b().a("Status").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(StatusEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("Status");
        // Matches a single row by id, not by serviceId or alias.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
