package ru.bradavik.asko.entity;

public class LogTable extends d.h.a.e.b<LogEntity> {

    /**
     * Combines LogEntryMapper with the Log cursor mapper and id-based selection.
     */
    public LogTable() {
        super(new LogEntryMapper(), new LogCursorMapper(),
                new LogSelection());
    }
}
