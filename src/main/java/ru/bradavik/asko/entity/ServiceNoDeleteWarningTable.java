/*
 * Tells StorIO how to save a ServiceNoDeleteWarning: the serviceId and warningJson columns,
 * inserted into ServiceNoDeleteWarning and updated where serviceId matches.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class ServiceNoDeleteWarningTable extends DefaultPutResolver<ServiceNoDeleteWarning> {


    @Override public ContentValues mapToContentValues(ServiceNoDeleteWarning serviceNoDeleteWarning) {
        // Two entries, one per column. No id column is written, so serviceId serves as the row's
        // identity.
        ContentValues cv = new ContentValues(2);
        cv.put("serviceId", serviceNoDeleteWarning.getServiceId());
        cv.put("warningJson", serviceNoDeleteWarning.getWarningJson());
        return cv;
    }

    @Override public InsertQuery mapToInsertQuery(ServiceNoDeleteWarning serviceNoDeleteWarning) {
        return InsertQuery.builder().table("ServiceNoDeleteWarning").build();
    }

    /**
     * Put updates rows with this serviceId and inserts only if none exist. Saving a new warning
     * for a service therefore replaces the stored warningJson instead of adding a row.
     */
    @Override public UpdateQuery mapToUpdateQuery(ServiceNoDeleteWarning serviceNoDeleteWarning) {
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("ServiceNoDeleteWarning");
        builder.where("serviceId = ?");
        builder.whereArgs(new Long[]{serviceNoDeleteWarning.getServiceId()});
        return builder.build();
    }

}
