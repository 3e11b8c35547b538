package ru.bradavik.asko.entity;

public class InspectionNetworkQueryTable extends d.h.a.e.b<InspectionNetworkQueryEntity> {

    /**
     * The mapper, cursor mapper and selection must all agree on the InspectionNetworkQuery column
     * names.
     */
    public InspectionNetworkQueryTable() {
        super(new InspectionNetworkQueryMapper(), new InspectionNetworkQueryCursorMapper(),
                new InspectionNetworkQuerySelection());
    }
}
