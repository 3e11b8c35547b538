package ru.bradavik.asko.views

import java.io.File
import java.io.InputStream

/**
 * A PDF can be shown from an InputStream or from a File.
 */
interface GalleryPdfView : BaseView {
    fun showLoader()
    fun hideLoader()
    fun showPdf(stream: InputStream)
    fun showPdfError(title: String, message: String)
    fun showPdfFile(file: File)
}
