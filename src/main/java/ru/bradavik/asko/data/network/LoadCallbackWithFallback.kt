/*
 * Picasso callback that forwards success and failure to the two lambdas, dropping the exception
 * from failures.
 */
package ru.bradavik.asko.data.network

import com.squareup.picasso.Callback

class LoadCallbackWithFallback(private val onSuccessCallback: () -> Unit,
                               private val onFailCallback: () -> Unit) : Callback {
    override fun onError(e: Exception?) {
        onFailCallback()
    }

    override fun onSuccess() {
        onSuccessCallback()
    }
}
