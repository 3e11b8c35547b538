package ru.bradavik.asko.entity;

public class InspectionProcessTable
        extends d.h.a.e.b<InspectionProcessEntity> {

    /**
     * Uses InspectionProcessContentMapper, with the cursor mapper and id selection of the same
     * entity.
     */
    public InspectionProcessTable() {
        super(new InspectionProcessContentMapper(),
                new InspectionProcessCursorMapper(), new InspectionProcessSelection());
    }
}
