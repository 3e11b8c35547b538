/*
 * On subscribe, writes the bitmap to the given stream as JPEG and emits the size, hash and path of
 * the file it wrote. The saver takes over the stream and closes it on both success and failure, so
 * a second subscription would write to a closed stream.
 */
package ru.bradavik.asko.domain

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import rx.Observable
import rx.Subscriber
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.k.TextUtils2

/**
 * Saves the screen shot bitmap to filesystem and emits the saved file info
 */
class ScreenshotSaver(private val bitmap: Bitmap,
                      private val stream: FileOutputStream,
                      private val path: String) : Observable.OnSubscribe<CaptureResultModel> {

    override fun call(subscriber: Subscriber<in CaptureResultModel>) {
        try {
            // Quality 100 is the top of the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            subscriber.onError(e)
            // The return skips onNext, so the error is the only signal, while finally still closes
            // the stream.
            return
        } finally {
            stream.close()
        }

        val savedFile = File(path)
        // Size and hash are read back from the file after the stream has closed.
        subscriber.onNext(CaptureResultModel(savedFile.length(), TextUtils2.calculateHash(savedFile), path))
        subscriber.onCompleted()
    }
}
