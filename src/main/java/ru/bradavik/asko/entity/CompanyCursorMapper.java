/*
 * Builds a CompanyEntity from the current cursor row, finding each column's index by name.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class CompanyCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<CompanyEntity> {
    @Override
    public CompanyEntity mapFromCursor(Cursor cursor) {
        final CompanyEntity entity = new CompanyEntity();
        // id is set only when that column is not null, so a null id leaves the entity's default;
        // companyId and the three string columns are read without a check.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        entity.setCompanyId(cursor.getLong(cursor.getColumnIndex("companyId")));
        entity.setName(cursor.getString(cursor.getColumnIndex("name")));
        entity.setLogoIcon(cursor.getString(cursor.getColumnIndex("logoIcon")));
        entity.setCompanySupportModelJson(cursor.getString(cursor.getColumnIndex("companySupportModelJson")));
        return entity;
    }
}
