/*
 * Support screen where the user types a message and sends it through FeedbackPresenter. When
 * BaseFragment has inflated and bound the layout, onStateChanged injects the presenter and
 * strings, gives the presenter an empty capture result and attaches it with a keyboard-hiding
 * navigator. The presenter then drives the screen through showProgress, hideProgress, showError
 * and showContent, and reads the typed text and the screenshot flag. The send button calls
 * sendFeedback and the repeat layout calls onOpenFeedback.
 */
package ru.bradavik.asko.ui.fragments

import android.app.ProgressDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import app.ui.fragment.withArguments
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.FinishingNavigator
import ru.bradavik.asko.navigation.KeyboardHideNavigator
import ru.bradavik.asko.presenter.FeedbackPresenter
import ru.bradavik.asko.views.FeedbackView

class TechnicalSupportFragment : PresenterFragment<FeedbackPresenter, FinishingNavigator, FeedbackView>(),
        FeedbackView {
    companion object Factory {
        // Creates the fragment with an empty arguments bundle
        fun create(): TechnicalSupportFragment = TechnicalSupportFragment().withArguments()
    }

    /**
     * Filled by injection; attachPresenter also stores it as the base class's private presenter.
     */
    lateinit var presenter: FeedbackPresenter

    lateinit var resourceProvider: LocalizedStrings

    @BindView(R.id.catchScreenshotCheckedTextView)
    lateinit var catchScreenshotCheckBox: CheckedTextView

    @BindView(R.id.inputText)
    lateinit var inputText: EditText

    @BindView(R.id.rootLayout)
    lateinit var rootLayout: LinearLayout

    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    /**
     * Null whenever no progress dialog is shown.
     */
    private var progressDialog: ProgressDialog? = null

    override fun getState(): Int
        = R.layout.technical_support_fragment

    override fun onStateChanged() {
        appComponent.injectTechnicalSupportFragment(this)
        appComponent.injectTechnicalSupportFragment(this)

        // Set before attachPresenter, which calls onStart, so the presenter starts with this
        // capture result.
        presenter.screenshotCaptureResultModel = (CaptureResultModel(0, "", ""))
        attachPresenter(presenter, KeyboardHideNavigator(baseActivity), this)

        // The screenshot option is not offered on this screen
        catchScreenshotCheckBox.visibility = View.GONE
    }

    /**
     * Hides the form and shows the error layout; text may be null.
     */
    override fun showError(title: String, text: String?) {
        rootLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorTitleText.text = title
        errorText.text = text
    }

    /**
     * Reverses showError.
     */
    override fun showContent() {
        rootLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }

    override fun hideProgress() {
        // The null check makes extra calls harmless.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    override fun showProgress() {
        progressDialog = ProgressDialog(baseActivity)
        progressDialog?.setMessage(resourceProvider.dataSendingEllipsized)
        // Not cancelable, so it stays until hideProgress dismisses it.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    /**
     * Reads the text as typed, without trimming.
     */
    override fun getInputText() = inputText.text.toString()

    /**
     * The support screen sends no screenshot.
     */
    override fun isCatchScreenshotChecked() = false

    @OnClick(R.id.catchScreenshotCheckedTextView)
    fun onCatchScreenshotCheckedTextViewClick() {
        // Toggles the checked state by hand, as CheckedTextView does not toggle itself on click.
        catchScreenshotCheckBox.isChecked = !catchScreenshotCheckBox.isChecked
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.onOpenFeedback()
    }

    @OnClick(R.id.sendLogButton)
    fun onSendLogButtonClick() {
        presenter.sendFeedback()
    }

}
