package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class ServiceFeatureTable2 extends a<ServiceFeatureEntity> {


    /**
     * There is no id column here. serviceId is the key, and the match below uses it too.
     */
    @Override public ContentValues b(ServiceFeatureEntity serviceFeature) {
        ContentValues cv = new ContentValues(2);
        cv.put("serviceId", serviceFeature.getServiceId());
        cv.put("featuresJson", serviceFeature.getFeaturesJson());
        return cv;
    }

    @Override public b c(ServiceFeatureEntity serviceFeature) {
        return b.b().a("ServiceFeature").a();
    }

    @Override public e_2 d(ServiceFeatureEntity serviceFeature) {
        e_2.c_2 builder = e_2.b().a("ServiceFeature");
        // Every row with this serviceId matches, so one row per serviceId is the rule.
        builder.b("serviceId = ?");
        builder.c(new Long[]{serviceFeature.getServiceId()});
        return builder.a();
    }

}
