/*
 * Maps a StatusEntity onto the Status table for StorIO puts. Ten fields become column values,
 * inserts target Status, and updates find the row by id. StatusCursorMapper reads back the same
 * ten columns, so a column rename must be made in both classes.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

public class StatusContentMapper extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<StatusEntity> {
    @Override
    public ContentValues mapToContentValues(StatusEntity object) {
        // The capacity of 10 matches the ten keys put below.
        ContentValues contentValues = new ContentValues(10);

        contentValues.put("id", object.getId());
        contentValues.put("name", object.getName());
        contentValues.put("description", object.getDescription());
        contentValues.put("alias", object.getAlias());
        contentValues.put("serviceId", object.getServiceId());
        // The four color values are stored as given and are later read back with getString.
        contentValues.put("shortColor", object.getShortColor());
        contentValues.put("descriptionColor", object.getDescriptionColor());
        contentValues.put("listShortColor", object.getListShortColor());
        contentValues.put("listDescriptionColor", object.getListDescriptionColor());
        contentValues.put("featuresJson", object.getFeaturesJson());

        return contentValues;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(StatusEntity object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder().table("Status").build();
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(StatusEntity object) {
        com.pushtorefresh.storio.sqlite.queries.UpdateQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.UpdateQuery.builder().table("Status");
        // With this id match, putting a status whose id already exists overwrites that row rather
        // than adding another.
        builder.where("id = ?");
        builder.whereArgs(new Long[]{object.getId()});
        return builder.build();
    }
}
