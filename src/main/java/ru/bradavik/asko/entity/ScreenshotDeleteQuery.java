/*
 * Deletes one Screenshot row by matching the id column against the screenshot's local id, which
 * ScreenshotReader fills from that same column.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;

public class ScreenshotDeleteQuery extends DefaultDeleteResolver<Screenshot> {
    @Override public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(Screenshot screenshot) {

        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("Screenshot");
        builder.where("id = ?");
        // Only id is matched, so other screenshots with the same feedbackId stay.
        builder.whereArgs(new Long[]{screenshot.getLocalId()});
        return builder.build();

    }
}
