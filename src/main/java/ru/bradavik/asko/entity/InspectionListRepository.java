package ru.bradavik.asko.entity;

import d.h.a.e.b;

public class InspectionListRepository extends b<InspectionListEntity> {
    public InspectionListRepository() {
        // The delete query matches "InspectionList" on "id", which InspectionListReader passes to
        // setId.
        super(new InspectionListMapper(), new InspectionListReader(), new InspectionListDeleteQuery());
    }
}
