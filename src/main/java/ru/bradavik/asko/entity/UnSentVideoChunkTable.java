/*
 * Joins the put, get and delete resolvers for UnSentChunkRequest, with deletes going through
 * UnSentVideoFileWhereClause.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class UnSentVideoChunkTable extends SQLiteTypeMapping<UnSentChunkRequest> {
    public UnSentVideoChunkTable() {
        super(new UnSentVideoFileMapper(), new UnSentVideoChunkCursorMapper(), new UnSentVideoFileWhereClause());
    }
}
