// Stands in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1; the library is not served):
// asks the platform whether permissions are held and, for those that are not, asks the user
// through ShadowActivity.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {

    private static RxPermissions instance;

    private final Context context;
    private PublishSubject<Boolean> pending;

    public static synchronized RxPermissions getInstance(Context context) {
        if (instance == null) instance = new RxPermissions(context.getApplicationContext());
        return instance;
    }

    RxPermissions(Context context) {
        this.context = context;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits once: true when every permission is granted, false when any is refused. Permissions
     * not yet held are asked for in one request.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) missing.add(permission);
            }
            if (missing.isEmpty()) return Observable.just(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return Observable.just(false);
            synchronized (this) {
                if (pending == null) {
                    pending = PublishSubject.create();
                    Intent intent = new Intent(context, ShadowActivity.class)
                            .putExtra(ShadowActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return pending.take(1);
            }
        });
    }

    /** ShadowActivity hands the user's answer back here. */
    void onRequestPermissionsResult(int[] grantResults) {
        PublishSubject<Boolean> subject;
        synchronized (this) {
            subject = pending;
            pending = null;
        }
        if (subject == null) return;
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted && grantResults.length > 0);
        subject.onCompleted();
    }
}
