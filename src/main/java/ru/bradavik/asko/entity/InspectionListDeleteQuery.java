/*
 * Builds StorIO's delete for one InspectionListEntity. It removes the InspectionList row whose id
 * column equals the entity's id.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;

public class InspectionListDeleteQuery extends DefaultDeleteResolver<InspectionListEntity> {
    @Override public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(InspectionListEntity inspectionListEntity) {
        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("InspectionList");
        builder.where("id = ?");
        // The key is getId, not getInspectionId. It is the id column that InspectionListReader
        // fills only when that column is non-NULL.
        builder.whereArgs(new Long[]{inspectionListEntity.getId()});
        return builder.build();
    }
}
