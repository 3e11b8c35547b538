/*
 * Tells StorIO how to delete a SessionEntity: it removes rows of the Session table whose id equals
 * the entity's id, passed as a bound argument.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class SessionWhereClause extends DefaultDeleteResolver<SessionEntity> {

    @Override public DeleteQuery mapToDeleteQuery(SessionEntity sessionEntity) {
        return DeleteQuery.builder()
            .table("Session")
            .where("id = ?")
            .whereArgs(sessionEntity.getId())
            .build();
    }
}
