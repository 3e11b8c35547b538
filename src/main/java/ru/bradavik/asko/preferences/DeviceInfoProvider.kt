/*
 * Builds a PhoneStateModel snapshot of battery charge, free space on the data partition, available
 * memory and the device's ANDROID_ID, each already formatted as text. Every read of deviceInfo
 * queries the system again.
 */
package ru.bradavik.asko.preferences

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.inspection.PermissionsRequester

class DeviceInfoProvider(
    private val context: Context,
    permissionInteractor: PermissionsRequester
) {

    private fun getBatteryInfo(): String {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver for the sticky battery action returns the last battery
        // broadcast without subscribing to anything.
        val batteryStatus: Intent? = context.registerReceiver(null, intentFilter)
        val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // A level of 45 on a scale of 100 gives "45%"; integer division drops any fraction.
        val batteryPct: Int = (level * 100) / scale
        return "$batteryPct%"
    }

    /**
     * Divides by 1,000,000, so 2,500,000,000 free bytes show as "2500M".
     */
    private fun getStorageSpace(): String =
        "${StatFs(Environment.getDataDirectory().path).availableBytes / (1000 * 1000)}M"

    private fun getMemoryInfo(): String {
        val memoryInfo = ActivityManager.MemoryInfo()

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        activityManager.getMemoryInfo(memoryInfo)
        return "${memoryInfo.availMem / (1000 * 1000)}M"
    }

    val deviceInfo: PhoneStateModel
        get() {

            val phoneId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            return PhoneStateModel(getBatteryInfo(), getStorageSpace(), getMemoryInfo(), phoneId)
        }
}
