/*
 * Forwards Picasso's load outcome to one of two lambdas; the failure exception is not passed on.
 */
package ru.bradavik.asko.data.network

import com.squareup.picasso.Callback

class LoadCallbackWithFallbackAlt(private val onSuccessCallback: () -> Unit,
                                  private val onFailCallback: () -> Unit) : Callback {
    override fun onError(e: Exception?) {
        onFailCallback()
    }

    override fun onSuccess() {
        onSuccessCallback()
    }
}
