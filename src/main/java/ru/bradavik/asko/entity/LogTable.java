/*
 * Joins LogEntryMapper, LogCursorMapper and LogSelection into one StorIO mapping for LogEntity.
 */
package ru.bradavik.asko.entity;

public class LogTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<LogEntity> {

    public LogTable() {
        super(new LogEntryMapper(), new LogCursorMapper(),
                new LogSelection());
    }
}
