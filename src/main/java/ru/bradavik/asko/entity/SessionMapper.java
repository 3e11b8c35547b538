package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class SessionMapper extends d.h.a.e.e.e.a<SessionEntity> {
    @Override
    public ContentValues b(SessionEntity entity) {
        // Capacity 4 covers id, startDate, finishDate and feedbackId; SessionCursorMapper reads
        // the same names.
        final ContentValues values = new ContentValues(4);
        values.put("id", entity.getId());
        values.put("startDate", entity.getStartDate());
        values.put("finishDate", entity.getFinishDate());
        values.put("feedbackId", entity.getFeedbackId());

        return values;
    }

    @Override
    public d.h.a.e.f.b c(SessionEntity entity) {
        return d.h.a.e.f.b.b()
                .a("Session")
                .a();
    }

    @Override
    public d.h.a.e.f.e_2 d(SessionEntity entity) {
        final d.h.a.e.f.e_2.c_2 queryBuilder = d.h.a.e.f.e_2.b()
                .a("Session");
        // Restricted to the row with the entity's id, whereas c() names the table with no
        // condition.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
