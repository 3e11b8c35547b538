package ru.bradavik.asko.inspection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.google.android.cameraview.CameraView
import rx.Observable
import java.io.File
import java.io.FileOutputStream

/**
 * Drives the screen's CameraView: opens and closes the camera, writes a taken picture to a file and
 * records a video.
 */
class CameraInteractor(private val cameraView: CameraView, private val logInteractor: LogPresenter) {

    fun startCamera() {
        cameraView.start()
        logInteractor.logEvent("CAMERA_START", null)
    }

    fun stopCamera() {
        cameraView.stop()
        logInteractor.logEvent("CAMERA_STOP", null)
    }

    /** CameraView's FLASH_* mode. */
    fun setFlash(mode: Int) {
        cameraView.flash = mode
    }

    fun setFrontCamera(front: Boolean) {
        cameraView.facing = if (front) CameraView.FACING_FRONT else CameraView.FACING_BACK
    }

    /** Records a video into filePath until stopRecording. */
    fun startRecording(filePath: String) {
        cameraView.startRecordingVideo(filePath)
        logInteractor.logEvent("CAMERA_VIDEO_START", mapOf("path" to filePath))
    }

    fun stopRecording() {
        cameraView.stopRecordingVideo()
        logInteractor.logEvent("CAMERA_VIDEO_STOP", null)
    }

    /**
     * Takes one picture and writes the JPEG to filePath, turned by rotation degrees when it isn't 0;
     * emits the path. Fails when the camera is not open.
     */
    fun capturePhoto(filePath: String, rotation: Int): Observable<String> = Observable.create { subscriber ->
        if (!cameraView.isCameraOpened) {
            subscriber.onError(IllegalStateException("Camera is not opened"))
            return@create
        }
        val callback = object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
                cameraView.removeCallback(this)
                try {
                    FileOutputStream(File(filePath)).use { output ->
                        if (rotation == 0) {
                            output.write(data)
                        } else {
                            val source = BitmapFactory.decodeByteArray(data, 0, data.size)
                            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                                    .compress(Bitmap.CompressFormat.JPEG, 90, output)
                        }
                    }
                    logInteractor.logEvent("CAMERA_PICTURE", mapOf("path" to filePath))
                    subscriber.onNext(filePath)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
            }
        }
        cameraView.addCallback(callback)
        cameraView.takePicture()
    }
}
