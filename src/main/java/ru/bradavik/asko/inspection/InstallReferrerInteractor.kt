/*
 * Reads the install referrer through InstallReferrerClient and exposes it as an Rx stream of a
 * string map. The client is built once per instance. Each subscription to fetchReferrer starts a
 * new connection, and the setup callback either parses the referrer text as JSON, emits the map
 * once and completes, or ends the stream with an error.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.gson.Gson
import rx.Observable

class InstallReferrerInteractor(private val context: Context) {

    private val client: InstallReferrerClient
    init {
        client = InstallReferrerClient.newBuilder(context).build()
    }

    fun fetchReferrer(): Observable<Map<String, String>> {
        return Observable.create { subscriber ->
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Only OK gives a referrer. Any other response code reaches the subscriber as
                    // an error with no message, as a disconnect does.
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val response = client.installReferrer
                            val jsonString = response.installReferrer

                            try {
                                // Gson parses the referrer text as a JSON object into a map. Any
                                // parse failure is printed and then passed to the subscriber as
                                // onError, so nothing is emitted in that case.
                                val map = Gson().fromJson(jsonString, MutableMap::class.java) as MutableMap<String, String>?
                                subscriber.onNext(map)
                                subscriber.onCompleted()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                subscriber.onError(e)
                            }

                        }
                        else -> subscriber.onError(Exception())
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    subscriber.onError(Exception())
                }
            })
        }
    }

}
