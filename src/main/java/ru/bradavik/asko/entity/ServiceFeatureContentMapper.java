/*
 * Maps a ServiceFeatureEntity onto the ServiceFeature table for a StorIO put. The put updates the
 * row whose serviceId matches and otherwise inserts, so puts through this resolver keep one row
 * per serviceId.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class ServiceFeatureContentMapper extends DefaultPutResolver<ServiceFeatureEntity> {


    @Override public ContentValues mapToContentValues(ServiceFeatureEntity serviceFeature) {
        // The capacity of 2 matches the two columns. serviceId is among them, so an inserted row
        // carries the same key the update query matches on.
        ContentValues cv = new ContentValues(2);
        cv.put("serviceId", serviceFeature.getServiceId());
        cv.put("featuresJson", serviceFeature.getFeaturesJson());
        return cv;
    }

    @Override public InsertQuery mapToInsertQuery(ServiceFeatureEntity serviceFeature) {
        return InsertQuery.builder().table("ServiceFeature").build();
    }

    @Override public UpdateQuery mapToUpdateQuery(ServiceFeatureEntity serviceFeature) {
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("ServiceFeature");
        builder.where("serviceId = ?");
        builder.whereArgs(new Long[]{serviceFeature.getServiceId()});
        return builder.build();
    }

}
