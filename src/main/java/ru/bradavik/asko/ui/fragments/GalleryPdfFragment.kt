/*
 * Shows a PDF for a MediaFileModel, with MediaFilePresenter doing the work and calling back
 * through the GalleryPdfView methods. onStateChanged injects dependencies, passes the model to the
 * presenter, and attaches the presenter with a PlainNavigator and this fragment as the view. Each
 * callback sets the visibility of the progress bar, the PDF view and the error layout, so at most
 * one of them shows. The PDF can arrive as a stream or a file, and tapping the repeat layout asks
 * the presenter to retry.
 */
package ru.bradavik.asko.ui.fragments

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import app.ui.fragment.withArguments
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.navigation.PlainNavigator
import ru.bradavik.asko.presenter.MediaFilePresenter
import ru.bradavik.asko.views.GalleryPdfView

class GalleryPdfFragment : PresenterFragment<MediaFilePresenter, PlainNavigator, GalleryPdfView>(), GalleryPdfView {
    @BindView(R.id.pdfView) lateinit var pdfView: PDFView
    @BindView(R.id.emptyLayout) lateinit var errorLayout: View
    @BindView(R.id.errorText) lateinit var errorText: TextView
    @BindView(R.id.errorTitleText) lateinit var errorTitleText: TextView
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar

    @Inject lateinit var presenter: MediaFilePresenter

    companion object {
        private const val EXTRA_MODEL_KEY = "extra_model"

        fun create(mediaFileModel: MediaFileModel) = GalleryPdfFragment().withArguments(EXTRA_MODEL_KEY to mediaFileModel)
    }

    override fun onStateChanged() {
        // Injection must come first, because reading the lateinit presenter before it is assigned
        // throws.
        appComponent.inject(this)

        // The model is assigned before attachPresenter, so it is already set when the presenter is
        // attached. The unchecked cast throws if the argument is missing or has another type.
        presenter.mediaFileModel = arguments!!.getSerializable(EXTRA_MODEL_KEY) as MediaFileModel
        attachPresenter(presenter, PlainNavigator(baseActivity), this)
    }

    override fun showPdfStream(inputStream: InputStream) {
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        pdfView.visibility = View.VISIBLE
        // The stream is handed straight to PDFView. The file-based variant below goes through
        // fromFile instead.
        pdfView.fromStream(inputStream).load()
    }

    override fun hideAll() {
        progressBar.visibility = View.GONE
        pdfView.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        pdfView.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    override fun showError(error: String, title: String?) {
        progressBar.visibility = View.GONE
        pdfView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorTitleText.text = error
        this.errorText.text = title
    }

    override fun showPdfFile(file: File) {
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        pdfView.visibility = View.VISIBLE
        pdfView.fromFile(file)
                .load()
    }

    override fun getState() = R.layout.gallery_pdf_fragment

    /**
     * The tap is forwarded to the presenter, which reports its new state through the callbacks
     * above.
     */
    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.retryDownload()
    }
}
