/*
 * Pinch gestures go to a ScaleGestureDetector, whose listener multiplies a running scale and
 * applies it to the view's scaleX and scaleY.
 */
package ru.bradavik.asko.ui

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * The gallery's image view: a pinch zooms the picture between its own size and five times that.
 */
class TouchImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The scale is clamped at each step: at 4 with a factor of 1.5, the product 6 becomes
            // 5.
            scale = (scale * detector.scaleFactor).coerceIn(1f, 5f)
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Consuming every event, including the first down, keeps the whole gesture coming to the
        // detector.
        return true
    }
}
