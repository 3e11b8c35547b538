/*
 * Joins the Company put, get and delete resolvers into one StorIO type mapping.
 */
package ru.bradavik.asko.entity;

public class CompanyTable extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<CompanyEntity> {

    public CompanyTable() {
        super(new CompanyMapper(), new CompanyCursorMapper(),
                new CompanySelection());
    }
}
