/*
 * Registers StorIO put, get and delete handling for InsureTypeEntity as one type mapping.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class AttachmentTable extends SQLiteTypeMapping<InsureTypeEntity> {
    public AttachmentTable() {
        super(new InsureTypeMapper(), new InsureTypeCursorMapper(), new InsureTypeSelection());
    }
}
