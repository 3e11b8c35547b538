// Stands in for the resource class of Huawei's HMS stats library (HMS is not served): its
// app_name is the app's own, as in a merged build.
package com.huawei.hms.stats;

public final class R {
    public static final class string {
        public static final int app_name = ru.calcul.osmotr.sber.R.string.app_name;
    }
}
