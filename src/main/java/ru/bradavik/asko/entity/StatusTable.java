package ru.bradavik.asko.entity;

/**
 * Passes the Status content mapper, cursor mapper and where clause, in that order.
 */
public class StatusTable extends d.h.a.e.b<StatusEntity> {
    public StatusTable() {
        super(new StatusContentMapper(),
                new StatusCursorMapper(),
                new StatusWhereClause());
    }
}
