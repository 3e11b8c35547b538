/*
 * Streams the device position as LatLon values built from high-accuracy location updates,
 * requested from ReactiveLocationProvider every 2000 ms. Each value also records whether the fix
 * came from a mock provider.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationRequest
import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import ru.bradavik.asko.model.LatLon

class LocationProvider() : LocationSource {
    override fun observeLocation(context: Context): rx.Observable<LatLon> {
        val request = LocationRequest.create()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        request.setInterval(2000)

        return ReactiveLocationProvider(context)
            .getUpdatedLocation(request)
            .map(LocationMapper.instance)
    }

    private class LocationMapper : rx.functions.Func1<Location, LatLon> {

        override fun call(location: Location): LatLon {
            return LatLon(location.latitude, location.longitude, location.isFromMockProvider)
        }


        companion object {
            /**
             * Creates a new LocationMapper on every read rather than holding a single instance.
             */
            val instance: LocationMapper
                get() = LocationMapper()
        }
    }
}
