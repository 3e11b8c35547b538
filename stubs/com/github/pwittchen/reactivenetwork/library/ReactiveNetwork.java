// Stands in for com.github.pwittchen.reactivenetwork.library.ReactiveNetwork (RxJava 1; the
// library is not served): the device's connectivity, now and on each change the platform
// broadcasts.
package com.github.pwittchen.reactivenetwork.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import rx.Emitter;
import rx.Observable;

public class ReactiveNetwork {

    private ReactiveNetwork() {
    }

    /** Emits the current Connectivity on subscribe, then each new one until unsubscribed. */
    @SuppressWarnings("deprecation")
    public static Observable<Connectivity> observeNetworkConnectivity(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Observable.<Connectivity>create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(Connectivity.create(appContext));
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, filter);
            }
            emitter.setCancellation(() -> appContext.unregisterReceiver(receiver));
            emitter.onNext(Connectivity.create(appContext));
        }, Emitter.BackpressureMode.LATEST).distinctUntilChanged();
    }
}
