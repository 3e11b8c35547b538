/*
 * Rx success action that puts the emitted bitmap into the view; a null bitmap clears it.
 */
package ru.bradavik.asko.data.network

import android.graphics.Bitmap
import android.widget.ImageView

internal class ImageViewCallback(private val imageView: ImageView) : rx.functions.Action1<Bitmap> {
    override fun call(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }
}
