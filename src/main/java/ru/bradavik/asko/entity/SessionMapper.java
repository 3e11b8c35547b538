/*
 * Maps a SessionEntity onto the Session table: mapToContentValues copies id, startDate, finishDate
 * and feedbackId, and the insert and update queries decide which rows receive them.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class SessionMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<SessionEntity> {
    @Override
    public ContentValues mapToContentValues(SessionEntity entity) {
        // Capacity 4 matches the four puts; each column written here is read back by
        // SessionCursorMapper under the same name.
        final ContentValues values = new ContentValues(4);
        values.put("id", entity.getId());
        values.put("startDate", entity.getStartDate());
        values.put("finishDate", entity.getFinishDate());
        values.put("feedbackId", entity.getFeedbackId());

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(SessionEntity entity) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table("Session")
                .build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(SessionEntity entity) {
        final com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder queryBuilder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder()
                .table("Session");
        // Restricted to the row with the entity's id, whereas mapToInsertQuery() names the table with no
        // condition.
        queryBuilder.where("id = ?");
        // The entity's id is boxed into a one-element Long array as the single bound argument.
        queryBuilder.whereArgs(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.build();
    }
}
