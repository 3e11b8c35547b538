package ru.bradavik.asko.data.network

import com.squareup.picasso.e_2

/**
 * Same behaviour as LoadCallbackWithFallback. It is used for file paths.
 */
class LoadCallbackWithFallbackAlt(private val onSuccessCallback: () -> Unit,
                                  private val onFailCallback: () -> Unit) : e_2 {
    override fun a(e: Exception?) {
        onFailCallback()
    }

    override fun onSuccess() {
        onSuccessCallback()
    }
}
