// Stands in for the SmartIDView of the Smart Engines SDK (the SDK and its licensed engine are not
// served, and no recognition engine is rebuilt here): it holds no engine and recognizes no
// document, so each recognition ends at once with a final result of no document type.
package ru.bradavik.asko.smartengines

import android.content.Context
import android.view.SurfaceView
import android.widget.RelativeLayout
import biz.smartengines.smartid.swig.RecognitionResult

class SmartIDView {
    private var callback: SmartIDCallback? = null
    private var running = false

    fun initializeEngine(context: Context, callback: SmartIDCallback) {
        this.callback = callback
        callback.initialized(true)
    }

    /** The preview and the drawing layer stay as they are: there is no camera frame to show. */
    @Suppress("UNUSED_PARAMETER")
    fun setSurface(preview: SurfaceView, drawing: RelativeLayout) = Unit

    @Suppress("UNUSED_PARAMETER")
    fun startRecognition(mode: String, version: String) {
        val callback = callback ?: return
        running = true
        callback.started()
        callback.recognized(RecognitionResult("", true))
    }

    fun stopRecognition() {
        if (!running) return
        running = false
        callback?.stopped()
    }
}
