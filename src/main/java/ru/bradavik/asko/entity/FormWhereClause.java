package ru.bradavik.asko.entity;

/**
 * Matches the "Form" row whose id equals the entity's id.
 */
public class FormWhereClause extends d.h.a.e.e.a.a<FormEntity> {
    @Override
    public d.h.a.e.f.a b(FormEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("Form");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
