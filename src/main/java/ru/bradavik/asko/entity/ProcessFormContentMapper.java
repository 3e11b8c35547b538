package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Writes ProcessFormEntity to "ProcessForm". Keys must match the names ProcessFormCursorMapper
 * reads.
 */
public class ProcessFormContentMapper extends d.h.a.e.e.e.a<ProcessFormEntity> {
    @Override
    public ContentValues b(ProcessFormEntity object) {
        // Three slots: id, processType and formJson.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.getId());
        contentValues.put("processType", object.getProcessType());
        contentValues.put("formJson", object.getFormJson());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(ProcessFormEntity object) {
        return d.h.a.e.f.b.b().a("ProcessForm").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(ProcessFormEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("ProcessForm");
        // Matches a single row by id.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
