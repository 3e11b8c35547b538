package ru.bradavik.asko

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionFixingActivity

class RemoteMessageReceiver : FirebaseMessagingService() {
    companion object {
        val typeKey = "type"
        val objectKey = "object"
        val updateValue = "update"
        val sendFilesValue = "sendFiles"
        val inspectionValue = "inspection"
        val idKey = "id"
    }

    private val textKey = "text"

    /**
     * Handles only "update" and "sendFiles" messages whose object is "inspection"; anything else,
     * or a message without data, is ignored.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        remoteMessage?.let {
            if (remoteMessage.data != null) {
                val data = remoteMessage.data
                if (data!![typeKey] == updateValue) {
                    if (data[objectKey] == inspectionValue) {
                        // A missing id becomes 0, which is then also the notification id.
                        val id = if (data[idKey] != null) data[idKey]!!.toLong() else 0L
                        var msgStr = data[textKey] ?: "Новое событие"
                        var am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // Only the top activity of the foreground task is checked.
                        var tasks = am.getRunningTasks(1)
                        tasks.forEach {
                            if (it.topActivity?.className == "ru.calcul.osmotr.sber.ui.activities.InspectionFixingActivity") {
                                // While that screen is in front, the notification reopens it
                                // instead of the inspection detail, and the return skips the
                                // second notification.
                                showNotification("Внимание", msgStr, id, PendingIntent.getActivity(this,
                                        0,
                                        Intent(this, InspectionFixingActivity::class.java),
                                        PendingIntent.FLAG_UPDATE_CURRENT))
                                return@onMessageReceived
                            }
                        }
                        showNotification("Внимание", msgStr, id, PendingIntent.getActivity(this,
                                id.toInt(),
                                InspectionDetailActivity.createIntent(this, id, fromPush = true),
                                PendingIntent.FLAG_UPDATE_CURRENT))
                    }
                }
                else if (data[typeKey] == sendFilesValue) {
                    if (data[objectKey] == inspectionValue) {
                        val id = if (data[idKey] != null) data[idKey]!!.toLong() else 0L
                        var msgStr = data[textKey] ?: "Отправьте данные! Не выключайте приложение"
                        // Passes false so no refresh broadcasts go out for this message type.
                        showNotification("Внимание", msgStr, id, PendingIntent.getActivity(this,
                                id.toInt(),
                                InspectionDetailActivity.createIntent(this, id, fromPush = true),
                                PendingIntent.FLAG_UPDATE_CURRENT),false)
                    }
                }
            }
        }
    }

    /**
     * Posts a high-priority notification keyed by inspection id, so a newer message for the same
     * inspection replaces the older one. When needRefreshData is true, it also sends local
     * broadcasts.
     */
    fun showNotification(title: String, text: String, inspectionId: Long, intent: PendingIntent, needRefreshData:Boolean = true) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "Уведомления"
        val channel = "Уведомления"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        notificationBuilder.setContentText(text)
        notificationBuilder.setContentIntent(intent)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        notificationBuilder.setPriority(Notification.PRIORITY_MAX)
        // From Android O a notification needs a channel; it is created once and reused afterwards,
        // since the app cannot change its importance later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            var notificationChannel = notificationManager.getNotificationChannel(channelId)
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(channelId, channel, importance)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            notificationBuilder.setColor(resources.getColor(R.color.colorAccent))
            notificationBuilder.setSmallIcon(R.drawable.logo)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(resources.getColor(R.color.colorAccent))
            notificationBuilder.setSmallIcon(R.drawable.logo)
        } else {
            // Below Lollipop no accent color is set.
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        }
        // toInt keeps the low 32 bits, so id 4294967297 posts as 1.
        notificationManager.notify(inspectionId.toInt(), notificationBuilder.build())
        if (needRefreshData){
            // "inspections" carries no extras; "inspection" carries inspection_id as a Long.
            val localBroadcastRefresh = Intent("inspections")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(localBroadcastRefresh)
            val localBroadcast = Intent("inspection")
            localBroadcast.putExtra("inspection_id", inspectionId)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(localBroadcast)
        }

    }
}
