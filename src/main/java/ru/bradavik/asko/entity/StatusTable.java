/*
 * Combines the Status content, cursor and where-clause mappers into StorIO's mapping for
 * StatusEntity.
 */
package ru.bradavik.asko.entity;

public class StatusTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<StatusEntity> {
    public StatusTable() {
        super(new StatusContentMapper(),
                new StatusCursorMapper(),
                new StatusWhereClause());
    }
}
