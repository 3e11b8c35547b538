/*
 * Deletes an UnSentChunkRequest from the UnSentVideoFile table by binding its id field to the id =
 * ? clause. The chunk cursor mapper fills that same field when reading rows.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class UnSentVideoFileWhereClause extends DefaultDeleteResolver<UnSentChunkRequest> {
    @Override public DeleteQuery mapToDeleteQuery(UnSentChunkRequest unSentVideoEntity) {
        return DeleteQuery.builder()
            .table("UnSentVideoFile")
            .where("id = ?")
            .whereArgs(unSentVideoEntity.id)
            .build();
    }
}
