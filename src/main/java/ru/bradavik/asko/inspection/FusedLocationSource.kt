/*
 * Streams device positions as LatLon values from the fused location client, asking for
 * high-accuracy fixes every 2000 ms. Each subscription registers its own callback on the main
 * looper and removes that callback when the stream completes or is unsubscribed.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import android.os.Looper
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import ru.bradavik.asko.model.LatLon

class FusedLocationSource : LocationSource {
    override fun observeLocation(context: Context): rx.Observable<LatLon> {
        val locationClient = LocationServices.getFusedLocationProviderClient(context)
        val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(2000)


        // defer builds a new callback for every subscriber, so two subscribers hold separate
        // registrations, and unsubscribing one leaves the other running.
        return rx.Observable.defer<LatLon> {
        // Declared once per subscription, outside the block, so both teardown lambdas below remove
        // the same callback; it stays null until the block runs.
        var locationCallback: LocationCallback? = null

        rx.Observable.create<LatLon>(rx.Observable.OnSubscribe<LatLon> { subscriber ->
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // Only the batch's lastLocation is emitted; a null result or a null
                    // lastLocation emits nothing for that update.
                    locationResult?.run {
                        lastLocation?.let {
                            // The third value records whether the fix came from a mock provider.
                            val locationMark = LatLon(it.latitude, it.longitude, it.isFromMockProvider)
                            subscriber.onNext(locationMark)
                        }
                    }
                }

                override fun onLocationAvailability(p0: LocationAvailability?) {}
            }
            // With the main looper, onLocationResult, and therefore onNext, runs on the main
            // thread whatever scheduler the subscriber used.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        })
                .doOnCompleted { locationClient.removeLocationUpdates(locationCallback) }
                .doOnUnsubscribe { locationClient.removeLocationUpdates(locationCallback) }
        }
    }
}
