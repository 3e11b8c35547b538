package ru.bradavik.asko.data.network

import com.squareup.picasso.e_2

/**
 * The exception is dropped, so the fail callback gets no cause.
 */
class LoadCallbackWithFallback(private val onSuccessCallback: () -> Unit,
                               private val onFailCallback: () -> Unit) : e_2 {
    override fun a(e: Exception?) {
        onFailCallback()
    }

    override fun onSuccess() {
        onSuccessCallback()
    }
}
