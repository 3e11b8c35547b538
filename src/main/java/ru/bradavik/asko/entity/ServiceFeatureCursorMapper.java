/*
 * Builds a ServiceFeatureEntity from a cursor row using only serviceId and featuresJson. No id
 * column is read, so serviceId is the only key this mapper fills in.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

public class ServiceFeatureCursorMapper extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<ServiceFeatureEntity> {
    @Override
    public ServiceFeatureEntity mapFromCursor(Cursor cursor) {
        ServiceFeatureEntity serviceFeature = new ServiceFeatureEntity();
        serviceFeature.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        serviceFeature.setFeaturesJson(cursor.getString(cursor.getColumnIndex("featuresJson")));

        return serviceFeature;
    }
}
