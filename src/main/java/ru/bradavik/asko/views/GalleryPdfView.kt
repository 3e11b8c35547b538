/*
 * Shows a PDF from a stream or a file, with loading, error and cleared states.
 */
package ru.bradavik.asko.views

import java.io.File
import java.io.InputStream

interface GalleryPdfView : BaseView {
    fun showPdfStream(inputStream: InputStream)
    fun hideAll()
    fun showLoading()
    fun showError(error: String, title: String?)
    fun showPdfFile(file: File)
}
