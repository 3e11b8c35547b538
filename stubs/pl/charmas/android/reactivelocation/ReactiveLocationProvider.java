// Stands in for pl.charmas.android.reactivelocation.ReactiveLocationProvider (the RxJava 1
// reactive location library over Google Play services, served by no registry): fixes come from
// the platform's LocationManager, GPS and network providers, while a subscriber is subscribed.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private final LocationManager locationManager;

    public ReactiveLocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Emits each fix on the main looper, at most about once per the request's interval. Fails
     * with SecurityException without the location permission.
     */
    @SuppressWarnings("MissingPermission")
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create(new Observable.OnSubscribe<Location>() {
            @Override
            public void call(final Subscriber<? super Location> subscriber) {
                final LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        subscriber.onNext(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                List<String> providers = locationManager.getAllProviders();
                try {
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        // The request's smallest displacement is replaced by 0f and its fastest
                        // interval is never read, so neither has any effect here. This is unlike
                        // the real library, whose fused Play services provider applies both to the
                        // updates it delivers.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
                    }
                    if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY && providers.contains(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
                    }
                } catch (SecurityException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.add(Subscriptions.create(() -> locationManager.removeUpdates(listener)));
            }
        });
    }
}
