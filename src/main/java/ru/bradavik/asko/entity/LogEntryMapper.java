package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Maps LogEntity to the "Log" table. The table name in c and d must stay the same.
 */
public class LogEntryMapper extends d.h.a.e.e.e.a<LogEntity> {
    @Override
    public ContentValues b(LogEntity object) {
        // Capacity 7 matches the seven puts below. It is only a starting size, so extra puts still
        // work.
        ContentValues contentValues = new ContentValues(7);

        contentValues.put("id", object.getId());
        contentValues.put("sessionId", object.getSessionId());
        contentValues.put("screenName", object.getScreenName());
        contentValues.put("eventType", object.getEventType());
        contentValues.put("fieldBundle", object.getFieldBundle());
        contentValues.put("date", object.getDate());
        contentValues.put("isSent", object.getIsSent());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(LogEntity object) {
        return d.h.a.e.f.b.b().a("Log").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(LogEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("Log");
        // The one ? is paired with the one-element id array, so a single row is matched by its id.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
