package ru.bradavik.asko.entity;

import d.h.a.e.b;

public class InspectionSearchRepository extends b<InspectionSearch> {
    public InspectionSearchRepository() {
        // The table and the delete query both key on inspectionId, not on an id column.
        super(new InspectionSearchTable(), new InspectionSearchReader(), new InspectionSearchDeleteQuery());
    }
}
