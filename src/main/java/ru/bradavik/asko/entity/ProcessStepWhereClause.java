package ru.bradavik.asko.entity;

/**
 * The entity's local id is matched against the "ProcessStep" id column.
 */
public class ProcessStepWhereClause extends d.h.a.e.e.a.a<ProcessStep> {
    @Override
    public d.h.a.e.f.a b(ProcessStep object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("ProcessStep");
        builder.b("id = ?");
        builder.c(new Long[]{object.getLocalId()});
        return builder.a();
    }
}
