/*
 * Adapts Picasso's Target callbacks to one Kotlin lambda that receives only successfully loaded,
 * non-null bitmaps; preparation and failure are ignored, so the lambda may never run.
 */
package ru.bradavik.asko.data.network

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.Target
import com.squareup.picasso.Picasso

class BitmapTarget(private val callback: (Bitmap) -> Unit) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, loadedFrom: Picasso.LoadedFrom?) {
        if (bitmap != null) {
            callback(bitmap)
        }
    }

    override fun onPrepareLoad(drawable: Drawable?) {}

    override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {}
}
