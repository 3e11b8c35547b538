// Stands in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Messaging is not
// served, and this machine has no push service): a started service that hands each Intent it is
// given, its string extras as the data, to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Called with each message; subclasses handle it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
