package ru.bradavik.asko.inspection

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import rx.Observable
import rx.subscriptions.Subscriptions
import java.io.File

/**
 * The device's state as the app needs it: network, location providers, services (Google Play vs
 * Huawei), root signs, the phone number and installed apps.
 */
open class DeviceStatus(private val context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var locationReceiver: BroadcastReceiver? = null

    val phoneNumber: String?
        @SuppressLint("MissingPermission", "HardwareIds")
        get() = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).line1Number
        } catch (e: SecurityException) {
            null
        }

    fun isWifiConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /** False when the device shows signs of root: an su binary or a test-keys build. */
    fun hasSafeEnvironment(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return false
        val paths = arrayOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su")
        return paths.none { File(it).exists() }
    }

    fun isGooglePlayServicesAvailable(): Boolean =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    fun isHuaweiServicesAvailable(): Boolean = isInstalled("com.huawei.hwid")

    fun isSberbankAppInstalled(): Boolean = isInstalled("ru.sberbankmobile")

    fun isGpsEnabled(): Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun isNetworkProviderEnabled(): Boolean = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /**
     * Emits whether GPS and the network provider are both on, now and at each provider change,
     * until stopLocationUpdates or unsubscription.
     */
    fun observeLocationEnabled(): Observable<Boolean> = Observable.create { subscriber ->
        stopLocationUpdates()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                subscriber.onNext(isGpsEnabled() && isNetworkProviderEnabled())
            }
        }
        locationReceiver = receiver
        context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        subscriber.add(Subscriptions.create { if (locationReceiver === receiver) stopLocationUpdates() })
        subscriber.onNext(isGpsEnabled() && isNetworkProviderEnabled())
    }

    fun stopLocationUpdates() {
        locationReceiver?.let {
            locationReceiver = null
            context.unregisterReceiver(it)
        }
    }

    /** DeviceStatus holds no network receiver of its own; screens call this on teardown. */
    fun unregisterNetworkReceiver() {}

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
