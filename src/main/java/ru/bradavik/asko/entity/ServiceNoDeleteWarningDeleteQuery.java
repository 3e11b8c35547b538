/*
 * Deletes ServiceNoDeleteWarning rows by serviceId, the only key this type uses.
 * ServiceNoDeleteWarningTable updates by it, and ServiceWarningReader reads no separate id, so all
 * rows of one service are removed together.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;

public class ServiceNoDeleteWarningDeleteQuery extends DefaultDeleteResolver<ServiceNoDeleteWarning> {
    @Override public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(ServiceNoDeleteWarning serviceNoDeleteWarning) {

        com.pushtorefresh.storio.sqlite.queries.DeleteQuery.CompleteBuilder builder = com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder().table("ServiceNoDeleteWarning");
        builder.where("serviceId = ?");
        builder.whereArgs(new Long[]{serviceNoDeleteWarning.getServiceId()});
        return builder.build();

    }
}
