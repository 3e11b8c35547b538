/*
 * Registers UnSentFileTable, UnSentFileReader and UnSentFileDeleteQuery as StorIO's put, get and
 * delete resolvers for UnSentFile.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class UnSentFileRepository extends SQLiteTypeMapping<UnSentFile> {
    public UnSentFileRepository() {
        super(new UnSentFileTable(), new UnSentFileReader(), new UnSentFileDeleteQuery());
    }
}
