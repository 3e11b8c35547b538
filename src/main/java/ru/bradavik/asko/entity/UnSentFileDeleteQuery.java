/*
 * Deletes the UnSentFile row whose id column equals the object's public id field, the same key
 * UnSentFileTable updates by.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;

public class UnSentFileDeleteQuery extends DefaultDeleteResolver<UnSentFile> {

    @Override public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(UnSentFile unSentFile) {

        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("UnSentFile");
        builder.where("id = ?");
        // The field is read directly because UnSentFile exposes public fields, not getters.
        builder.whereArgs(new Long[]{unSentFile.id});
        return builder.build();

    }

}
