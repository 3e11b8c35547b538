package ru.bradavik.asko.data.network

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.d0
import com.squareup.picasso.u

class BitmapTarget(private val callback: (Bitmap) -> Unit) : d0 {

    /**
     * A null bitmap is dropped, so the callback only ever receives a real bitmap.
     */
    override fun c(bitmap: Bitmap?, loadedFrom: u.e_2?) {
        if (bitmap != null) {
            callback(bitmap)
        }
    }

    /**
     * Failures and placeholders are ignored, so the callback never learns of a failed load.
     */
    override fun a(drawable: Drawable?) {}

    override fun b(e: Exception?, drawable: Drawable?) {}
}
