/*
 * Collects a bug report's text and a choice about attaching a screenshot, and leaves the sending
 * to FeedbackPresenter. onStateChanged injects the presenter, gives it the CaptureResultModel from
 * the launch intent, and only then binds it with a FinishingNavigator and this view. The send
 * button calls the presenter. Through FeedbackView the activity exposes the typed text, the
 * checkbox state and a non-cancelable progress dialog.
 */
package ru.bradavik.asko.ui.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.widget.CheckedTextView
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.navigation.FinishingNavigator
import ru.bradavik.asko.presenter.FeedbackPresenter
import ru.bradavik.asko.views.FeedbackView

class FeedbackActivity :
        PresenterActivity<FeedbackPresenter,
                FinishingNavigator,
                FeedbackView>(), FeedbackView {

    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
    @BindView(R.id.feedback_input) lateinit var inputText: EditText
    @BindView(R.id.screen_shot_check_text_view) lateinit var catchScreenshotCheckBox: CheckedTextView

    @Inject lateinit var presenter: FeedbackPresenter

    /**
     * Non-null only while a progress dialog is showing, so hideProgress does nothing when no
     * dialog is open.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()

        title = "Отчет об ошибке"
        // Injection has to run before the next line, because presenter is lateinit and reading it
        // earlier throws.
        getAppComponent().inject(this)
        // This is set before bindPresenter so the presenter already holds the capture result when
        // it is bound; the cast needs the extra, which createIntent always adds.
        presenter.screenshotCaptureResultModel = (intent.getSerializableExtra(EXTRA_CAPTURE_RESULT_MODEL) as CaptureResultModel)
        bindPresenter(presenter, FinishingNavigator(this), this)
    }

    override fun showError(title: String, message: String?) {

    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Отправка данных...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun getInputText(): String {
        return inputText.text.toString()
    }

    override fun isCatchScreenshotChecked(): Boolean {
        return catchScreenshotCheckBox.isChecked
    }

    override fun getState(): Int {
        return R.layout.feedback_layout
    }

    @OnClick(R.id.screen_shot_check_text_view)
    fun onCatchScreenshotCheckedTextViewClick() {
        // CheckedTextView does not toggle on click by itself, so the click handler flips its
        // checked state.
        catchScreenshotCheckBox.isChecked = !catchScreenshotCheckBox.isChecked
    }

    @OnClick(R.id.feedback_send)
    fun onSendLogButtonClick() {
        presenter.sendFeedback()
    }

    override fun showContent() {

    }

    companion object {
        private const val EXTRA_CAPTURE_RESULT_MODEL = "extra_capture_result_model"

        fun createIntent(context: Context, captureResultModel: CaptureResultModel): Intent {
            return org.jetbrains.anko.internals.AnkoInternals.createIntent(context, FeedbackActivity::class.java,
                    arrayOf<Pair<String, Any?>>(EXTRA_CAPTURE_RESULT_MODEL to captureResultModel))
        }
    }
}
