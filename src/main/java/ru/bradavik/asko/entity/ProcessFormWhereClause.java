package ru.bradavik.asko.entity;

/**
 * Matches the "ProcessForm" row by id, not by processType.
 */
public class ProcessFormWhereClause extends d.h.a.e.e.a.a<ProcessFormEntity> {
    @Override
    public d.h.a.e.f.a b(ProcessFormEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("ProcessForm");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
