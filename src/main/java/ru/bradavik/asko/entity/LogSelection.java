package ru.bradavik.asko.entity;

public class LogSelection extends d.h.a.e.e.a.a<LogEntity> {

    @Override
    public d.h.a.e.f.a b(LogEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("Log");

        // Selects by id alone; sessionId and isSent are not considered.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
