package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class ServiceNoDeleteWarningTable extends a<ServiceNoDeleteWarning> {


    /**
     * There are only two columns. serviceId is both data and the key the match below binds, so
     * changing it on an object points the match at another row.
     */
    @Override public ContentValues b(ServiceNoDeleteWarning serviceNoDeleteWarning) {
        ContentValues cv = new ContentValues(2);
        cv.put("serviceId", serviceNoDeleteWarning.getServiceId());
        cv.put("warningJson", serviceNoDeleteWarning.getWarningJson());
        return cv;
    }

    @Override public b c(ServiceNoDeleteWarning serviceNoDeleteWarning) {
        return b.b().a("ServiceNoDeleteWarning").a();
    }

    @Override public e_2 d(ServiceNoDeleteWarning serviceNoDeleteWarning) {
        e_2.c_2 builder = e_2.b().a("ServiceNoDeleteWarning");
        builder.b("serviceId = ?");
        builder.c(new Long[]{serviceNoDeleteWarning.getServiceId()});
        return builder.a();
    }

}
