/*
 * Shows a PDF for one media file. If the model is active, onStart opens the file from a local
 * path. If not, it downloads hiResUrl and hands the response body's byte stream to the view.
 * mediaFileModel must be set before onStart, and retryDownload repeats the same download after an
 * error.
 */
package ru.bradavik.asko.presenter

import android.net.Uri
import ru.bradavik.asko.data.network.FileDownloader
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.PlainNavigator
import ru.bradavik.asko.views.GalleryPdfView
import java.io.File

class MediaFilePresenter(
        private val presenterConfiguration: AppSchedulers,
        private val fileDownloaderClient: FileDownloader,
        private val resourceProvider: LocalizedStrings)
    : BasePresenter<GalleryPdfView, PlainNavigator>() {

    lateinit var mediaFileModel: MediaFileModel

    private fun downloadFile() {
        // Shows loading, fetches on the background scheduler and delivers the result or error on
        // the main thread.
        view.showLoading()
        val disposable = fileDownloaderClient.downloadFile(mediaFileModel.hiResUrl)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    view.showPdfStream(it.byteStream())
                }, {
                    it.printStackTrace()
                    view.hideAll()

                    // A ResponseException shows its message; other failures show the
                    // unknown-error text.
                    if (it is ResponseException) {
                        view.showError(resourceProvider.error, it.errorMessage)
                    } else {
                        view.showError(resourceProvider.error, resourceProvider.errorUnknown)
                    }
                })

        addSubscription(disposable)
    }

    override fun onStart() {
        super.onStart()

        if (mediaFileModel.active) {
            // The URL points to a file on the device: open it by its path
            try {
                val uri = Uri.parse(mediaFileModel.hiResUrl)
                val filePath = uri.path
                view.showPdfFile(File(filePath))
            } catch (exception: Exception) {
                // Any exception from parsing the URL or opening the file ends in the error view
                // with the exception's localized message.
                view.showError(resourceProvider.error, exception.localizedMessage)
            }
        } else {
            downloadFile()
        }
    }

    /**
     * Runs the same download again with the same URL.
     */
    fun retryDownload() {
        downloadFile()
    }
}
