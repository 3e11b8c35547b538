/*
 * Captures the current window's root view as a JPEG once the storage-permission request emits. For
 * each permission value, the view is copied into a bitmap, a new file path and output stream are
 * opened, and the work moves into ScreenshotSaver, whose observable emits the saved file's
 * details.
 */
package ru.bradavik.asko.domain

import android.graphics.Bitmap
import android.view.Window
import java.io.File
import java.io.FileOutputStream
import rx.Observable
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.inspection.GalleryFileManager
import ru.bradavik.asko.inspection.PermissionsRequester

/**
 * Interactor making screen shot of current window
 */
class ScreenshotInteractor(private val filePathInteractor: GalleryFileManager,
                           private val permissionInteractor: PermissionsRequester) {

    fun captureScreenshot(window: Window) : Observable<CaptureResultModel> {
        return permissionInteractor.requestStoragePermission()
                .flatMap {
                    val view = window.decorView
                    val rootView = view.rootView
                    // drawingCache only holds an image while the cache is enabled, so it is
                    // switched on just for the bitmap copy and off again right after.
                    rootView.isDrawingCacheEnabled = true
                    val bitmap = Bitmap.createBitmap(rootView.drawingCache)
                    rootView.isDrawingCacheEnabled = false

                    val imagePath = filePathInteractor.newJpgFilePath()
                    // The stream is opened here, but ScreenshotSaver closes it when it is
                    // subscribed.
                    val fos = FileOutputStream(File(imagePath))

                    Observable.create(ScreenshotSaver(bitmap, fos, imagePath))
                }
    }
}
