/*
 * Deletes an UnSentChunkFileEntity by its id from the UnSentChunkFile table. Because only the id
 * column is matched, other rows carrying the same unSentFileId are left untouched.
 */
package ru.bradavik.asko.entity;

public class UnSentChunkFileWhereClause extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<UnSentChunkFileEntity> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(UnSentChunkFileEntity object) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("UnSentChunkFile");
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
