package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Writes FormEntity to the "Form" table. formsJson is stored as a plain string.
 */
public class FormContentMapper extends d.h.a.e.e.e.a<FormEntity> {
    @Override
    public ContentValues b(FormEntity object) {
        // Three slots: id, serviceId and formsJson.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("serviceId", object.getServiceId());
        contentValues.put("formsJson", object.getFormsJson());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(FormEntity object) {
        return d.h.a.e.f.b.b().a("Form").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(FormEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("Form");
        // Matches by row id alone, not serviceId.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
