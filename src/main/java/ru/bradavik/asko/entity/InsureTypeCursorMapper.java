/*
 * Builds an InsureTypeEntity from the current cursor row, finding each column's index by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class InsureTypeCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<InsureTypeEntity> {
    @Override
    public InsureTypeEntity mapFromCursor(Cursor cursor) {
        final InsureTypeEntity entity = new InsureTypeEntity();
        // id is set only when present, leaving the entity's default for a null id; insureTypeId,
        // name and serviceId are read with no null check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setInsureTypeId(cursor.getLong(cursor.getColumnIndex("insureTypeId")));
        entity.setName(cursor.getString(cursor.getColumnIndex("name")));
        entity.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        return entity;
    }
}
