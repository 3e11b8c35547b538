package ru.bradavik.asko.entity;

public class CompanyTable extends d.h.a.e.b<CompanyEntity> {

    /**
     * Pairs the Company mapper, cursor mapper and id-based selection for one table.
     */
    public CompanyTable() {
        super(new CompanyMapper(), new CompanyCursorMapper(),
                new CompanySelection());
    }
}
