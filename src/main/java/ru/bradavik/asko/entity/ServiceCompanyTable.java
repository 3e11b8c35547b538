package ru.bradavik.asko.entity;

public class ServiceCompanyTable extends d.h.a.e.b<ServiceCompanyEntity> {

    /**
     * Combines the ServiceCompany mapper, cursor mapper and id-based selection.
     */
    public ServiceCompanyTable() {
        super(new ServiceCompanyMapper(), new ServiceCompanyCursorMapper(),
                new ServiceCompanySelection());
    }
}
