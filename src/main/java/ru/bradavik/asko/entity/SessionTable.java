/*
 * Combines the Session put, get and delete resolvers into one StorIO type mapping for
 * SessionEntity.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class SessionTable extends SQLiteTypeMapping<SessionEntity> {
    public SessionTable() {
        super(new SessionMapper(), new SessionCursorMapper(), new SessionWhereClause());
    }
}
