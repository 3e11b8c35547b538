/*
 * Gathers the UnSentChunkFile content, cursor and where-clause mappers into the StorIO type
 * mapping for UnSentChunkFileEntity.
 */
package ru.bradavik.asko.entity;

public class UnSentChunkFileTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<UnSentChunkFileEntity> {
    public UnSentChunkFileTable() {
        super(new UnSentChunkFileContentMapper(),
                new UnSentChunkFileCursorMapper(),
                new UnSentChunkFileWhereClause());
    }
}
