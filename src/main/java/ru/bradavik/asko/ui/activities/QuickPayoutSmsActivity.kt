/*
 * Collects an SMS confirmation code for a quick payout linked to an inspection id. createIntent
 * packs the id and a boolean flag into extras, and onStateChanged injects dependencies, copies
 * those extras and a QuickPayoutNavigator into the presenter, then binds it with an
 * InspectionDetailStarter. The presenter drives the screen through showLoading, showContent and
 * showError, each of which leaves exactly one of the progress bar, scroll content and error panel
 * visible. Clicks hand the typed code or a repeat request back to the presenter. Both finish() and
 * the Up button go to presenter.openCodeScreen instead of closing the activity.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import javax.inject.Inject

import org.jetbrains.anko.intentFor

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.InspectionDetailStarter
import ru.bradavik.asko.presenter.QuickPayoutNavigator
import ru.bradavik.asko.presenter.QuickPayoutPresenter2
import ru.bradavik.asko.views.QuickPayoutSmsView

class QuickPayoutSmsActivity : PresenterActivity<QuickPayoutPresenter2, InspectionDetailStarter, QuickPayoutSmsView>(),
        QuickPayoutSmsView {

    companion object {
        const val EXTRA_INSPECTION_ID = "extra_inspection_id"
        const val EXTRA_IS_UNSENT = "extra_is_unsent"
        /**
         * The keys are public, so other code can read or build the same extras; the flag ends up
         * in presenter.smsRequested.
         */
        fun createIntent(context: Context, inspectionId: Long, isUnsent: Boolean): Intent {
            return context.intentFor<QuickPayoutSmsActivity>(
                    EXTRA_INSPECTION_ID to inspectionId,
                    EXTRA_IS_UNSENT to isUnsent
            )
        }
    }

    @BindView(R.id.smsCodeEdit)
    lateinit var smsCodeEdit: TextInputLayout

    @BindView(R.id.scrollView)
    lateinit var scrollView: View

    @BindView(R.id.emptyLayout)
    lateinit var errorView: View

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @Inject
    lateinit var presenter: QuickPayoutPresenter2

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    override fun getState(): Int = R.layout.quick_payout_sms_layout

    // Closing is handed to the presenter instead of finishing directly
    override fun finish() {
        // super.finish() is not called, so the activity stays open after this returns, and default
        // Back handling, which calls finish(), also lands here.
        presenter.openCodeScreen();
    }

    override fun onStateChanged() {
        // Injection must come first because presenter and resourceProvider are lateinit and would
        // throw if read before it.
        appComponent.inject(this);
        setupToolbar(mToolbar)
        showHomeAsUp()
        setTitle(resourceProvider.verificationLabel)
        // A missing id extra falls back to 0 and a missing flag falls back to false; all presenter
        // fields are assigned before bindPresenter runs.
        presenter.payoutId = intent.getLongExtra(EXTRA_INSPECTION_ID, 0)
        presenter.smsRequested = intent.getBooleanExtra(EXTRA_IS_UNSENT, false)
        presenter.quickPayoutFlow = QuickPayoutNavigator(this, resourceProvider)
        bindPresenter(presenter, InspectionDetailStarter(this), this)
    }

    override fun onUpPressed() {
        presenter.openCodeScreen()
    }

    /**
     * Each show method sets all three panels, so the previous state is fully replaced whatever it
     * was.
     */
    override fun showError(title: String, description: String) {
        errorView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        scrollView.visibility = View.GONE

        errorTitleText.text = title
        errorText.text = description
    }

    override fun showLoading() {
        errorView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        scrollView.visibility = View.GONE
    }

    override fun showContent() {
        errorView.visibility = View.GONE
        progressBar.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
    }

    override fun showSmsCodeError(error: String?) {
        // Passing null clears the field's error message.
        smsCodeEdit.error = error
    }

    @OnClick(R.id.confirmButton)
    fun onConfirmClick() {
        // If the layout has no inner EditText, the safe call yields null and toString() turns it
        // into the literal text "null".
        presenter.confirmCode(smsCodeEdit.editText?.text.toString())
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.onConfirmClicked()
    }

}
