package ru.bradavik.asko.entity;

import d.h.a.e.b;

public class ServiceNoDeleteWarningRepository extends b<ServiceNoDeleteWarning> {
    public ServiceNoDeleteWarningRepository() {
        // The table and the delete query both key on serviceId; there is no id column.
        super(new ServiceNoDeleteWarningTable(), new ServiceWarningReader(), new ServiceNoDeleteWarningDeleteQuery());
    }
}
