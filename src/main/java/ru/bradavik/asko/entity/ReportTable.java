/*
 * Bundles StorIO put, get and delete resolvers for SearchVariantEntity into one SQLite type
 * mapping.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class ReportTable extends SQLiteTypeMapping<SearchVariantEntity> {
    public ReportTable() {
        super(new SearchVariantMapper(), new SearchVariantCursorMapper(), new SearchVariantSelection());
    }
}
