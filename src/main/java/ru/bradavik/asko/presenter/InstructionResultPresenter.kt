/*
 * Shows a captured file's preview and an optional countdown, then lets the user return, discard or
 * submit that file through the router. captureResultModel and imageView must be set before onStart
 * runs. onStart starts the countdown when timeLeft is not -1 and calls loadMedia, which also
 * records the fileType that submitResult later sends. The countdown closes the screen through
 * finishCanceled when it reaches zero, and onDestroy cancels the tagged image load and the timer.
 */
package ru.bradavik.asko.presenter

import android.widget.ImageView
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.navigation.CaptureRouter
import ru.bradavik.asko.views.StatusView
import ru.bradavik.asko.k.TextUtils
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.functions.Action1

class InstructionResultPresenter
internal constructor(private val presenterConfiguration: AppSchedulers, private val imageLoader: ImageLoader) : BasePresenter<StatusView, CaptureRouter>() {
    internal lateinit var captureResultModel: CaptureResultModel
    // -1 means there is no countdown; any larger value starts one in onStart.
    internal var timeLeft: Long = -1
    private var fileType: String = ""
    // Kept apart from addSubscription so the tick handler can stop it itself, and onDestroy
    // unsubscribes it explicitly.
    private var timerSubscription: Subscription? = null
    internal lateinit var imageView: ImageView

    private fun loadMedia(path: String, view: ImageView) {
        // The check is case-sensitive, and any path that does not end in .mp4 or .pdf counts as a
        // photo, so report.PDF would be loaded as an image.
        fileType = if (path.endsWith(".mp4")) {
            MediaFileModel.videoType
        } else if (path.endsWith(".pdf")) {
            MediaFileModel.fileType
        } else {
            MediaFileModel.photoType
        }
        if (fileType == MediaFileModel.fileType) {
            // Only the PDF load returns a Subscription, so only that load is handed to the
            // presenter's subscription list.
            addSubscription(imageLoader.loadPdfPage(path, view, presenterConfiguration))
        } else if (fileType == MediaFileModel.photoType) {
            // This tag must match the cancelTag call in onDestroy so a pending load is dropped
            // with the presenter.
            imageLoader.loadLocalImage(path, view, "InstructionResultActivity")
        } else if (fileType == MediaFileModel.videoType) {
            imageLoader.loadVideoThumbnail(path, view)
        }
    }

    private fun startTimer(initialTimeLeft: Long) {
        var timeLeftMs = initialTimeLeft
        view.showStatusMessage(TextUtils.formatTime(timeLeftMs))
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
            .subscribe({ value ->
                timeLeftMs = initialTimeLeft - value
                val timeStr: String = TextUtils.formatTime(timeLeftMs)
                view.showStatusMessage(timeStr)
                if (timeLeftMs < 1) {
                    timerSubscription?.unsubscribe()
                    timerSubscription = null
                    router.finishCanceled()
                }
            }, TimerErrorConsumer())
    }

    override fun onStart() {
        super.onStart()
        if (timeLeft > -1) {
            view.setBusy(true)
            startTimer(timeLeft - 1)
        } else {
            view.setBusy(false)
        }
        loadMedia(captureResultModel.path, imageView)
    }

    override fun onDestroy() {
        imageLoader.cancelTag("InstructionResultActivity")
        super.onDestroy()
        timerSubscription?.unsubscribe()
    }

    fun openResult() {
        router.returnCaptureResult(captureResultModel)
    }

    fun deleteCapturedFile() {
        try {
            val file = File(captureResultModel.path)
            // The Boolean result of delete is ignored, so finishCanceled below runs whether or not
            // the file was removed.
            file.delete()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        router.finishCanceled()
    }

    fun submitResult() {
        val medias = listOf(
            MediaFileModel(fileType, "", captureResultModel.path, captureResultModel.hash)
        )
        router.openGallery(medias)
    }

    private class TimerErrorConsumer : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
