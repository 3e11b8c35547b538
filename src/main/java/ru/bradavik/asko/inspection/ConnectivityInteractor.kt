/*
 * Reports network state in two ways: a stream that emits true for each connectivity emission from
 * ReactiveNetwork, whatever the state, and a one-shot check of the active network.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import android.net.ConnectivityManager
import com.github.pwittchen.reactivenetwork.library.Connectivity
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import rx.Observable
import rx.functions.Func1

class ConnectivityInteractor constructor(private val context: Context) {

    fun observeNetwork(): Observable<Boolean> {
        return ReactiveNetwork.observeNetworkConnectivity(context).map(ToTrueMapper)
    }

    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network counts as not connected.
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo.isConnected
    }

    private object ToTrueMapper : Func1<Connectivity, Boolean> {
        override fun call(connectivity: Connectivity): Boolean? {
            return true
        }
    }

}
