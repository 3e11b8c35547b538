/*
 * Receives broadcasts, but onReceive has an empty body and takes no action.
 */
package ru.bradavik.asko.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
