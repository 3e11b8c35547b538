/*
 * Feeds DeviceStatus provider changes through Robolectric's LocationManager shadow and records
 * what observeLocationEnabled emits, before and after stopLocationUpdates.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceStatusTest {

    private val context = RuntimeEnvironment.getApplication()
    private val locationManager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    private fun providers(gps: Boolean, network: Boolean) {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
        // The providers-changed broadcast is sent by hand, and idling the main looper delivers it
        // before the test goes on.
        context.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun locationStateIsReportedAtEachProviderChangeUntilStopped() {
        providers(gps = true, network = false)
        val deviceStatus = DeviceStatus(context)
        val states = ArrayList<Boolean>()
        deviceStatus.observeLocationEnabled().subscribe { states.add(it) }

        providers(gps = true, network = true)
        deviceStatus.stopLocationUpdates()
        providers(gps = false, network = false)

        // Values can repeat, hence distinct: false while only GPS is on, then true with network
        // too. True stays last because nothing is emitted after stopLocationUpdates, even though
        // both providers then go off.
        assertEquals(listOf(false, true), states.distinct())
        assertEquals(true, states.last())
    }
}
