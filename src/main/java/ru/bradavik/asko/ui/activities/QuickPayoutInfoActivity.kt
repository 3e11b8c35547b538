/*
 * Shows the quick-payout agreement screen for one inspection and passes the user's choices to an
 * InspectionPresenter. onStateChanged reads the inspection id and unsent flag from the launching
 * intent, which createIntent writes. It gives them and a QuickPayoutNavigator to the presenter,
 * then binds the presenter with this activity as its view. The presenter then drives the screen
 * through the view callbacks: it switches among the content, loading and error panels and fills in
 * the payout text. Agree, disagree and repeat clicks, the home button and finish all go back to
 * the presenter.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.InspectionDetailOpener
import ru.bradavik.asko.presenter.InspectionPresenter
import ru.bradavik.asko.presenter.QuickPayoutNavigator
import ru.bradavik.asko.views.QuickPayoutInfoView

class QuickPayoutInfoActivity : PresenterActivity<InspectionPresenter, InspectionDetailOpener, QuickPayoutInfoView>(), QuickPayoutInfoView {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.fioText)
    lateinit var fioText: TextView
    @BindView(R.id.agreementText)
    lateinit var agreementText: TextView
    @BindView(R.id.agreedSwitch)
    lateinit var agreedSwitch: SwitchCompat
    @BindView(R.id.mainText)
    lateinit var mainText: TextView
    @BindView(R.id.iAgreeButton)
    lateinit var iAgreeButton: View

    lateinit var resourceProvider: LocalizedStrings

    @BindView(R.id.scrollView)
    lateinit var scrollView: View
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.emptyLayout)
    lateinit var errorView: View
    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView
    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    lateinit var presenter: InspectionPresenter

    /**
     * The presenter's navigator, id and confirmation flag are set before bindPresenter, so they
     * are in place once the presenter is bound to this view. A missing id extra reads as 0 and a
     * missing unsent flag reads as false.
     */
    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        title = ""
        appComponent.inject(this)
        presenter.quickPayoutFlow = QuickPayoutNavigator(this, resourceProvider)
        presenter.inspectionId = intent.getLongExtra("extra_inspection_id", 0)
        presenter.needsConfirmation = intent.getBooleanExtra("extra_is_unsent", false)

        bindPresenter(presenter, InspectionDetailOpener(this), this)
    }

    override fun getState(): Int = R.layout.quick_payout_activity

    override fun onHomeClick() {
        presenter.openPayoutScreen()
    }

    /**
     * Besides blocking clicks, the button is drawn at half opacity; enableAgreeButton restores
     * full opacity.
     */
    override fun disableAgreeButton() {
        iAgreeButton.isEnabled = false
        iAgreeButton.alpha = 0.5f
    }

    override fun enableAgreeButton() {
        iAgreeButton.isEnabled = true
        iAgreeButton.alpha = 1.0f
    }

    /**
     * Each of these three state methods leaves exactly one of the scroll content, progress bar and
     * error panel visible.
     */
    override fun showContent() {
        scrollView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    override fun showLoading() {
        scrollView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    override fun showError(title: String, text: String) {
        scrollView.visibility = View.GONE
        progressBar.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        errorTitleText.text = title
        errorText.text = text
    }

    override fun showPayoutInfo(fio: String, agreementHint: String, agreementMainText: String, isAgreed: Boolean) {
        fioText.text = fio
        agreementText.text = agreementHint
        agreedSwitch.isChecked = isAgreed
        // The listener is attached after isChecked is assigned, so this new listener does not
        // report that assignment. Each later toggle sends the switch's current state to
        // showPayoutResult.
        agreedSwitch.setOnCheckedChangeListener { _, _ ->
            presenter.showPayoutResult(agreedSwitch.isChecked)
        }
        // From API 24 the two-argument fromHtml with legacy mode is used; older versions only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mainText.text = Html.fromHtml(agreementMainText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            mainText.text = Html.fromHtml(agreementMainText)
        }
    }

    /**
     * Closing the activity goes to the presenter's openPayoutScreen, the same call the home button
     * makes.
     */
    override fun finish() {
        presenter.openPayoutScreen()
    }

    @OnClick(R.id.iAgreeButton)
    fun onAgreeClick() {
        presenter.loadPayout()
    }

    @OnClick(R.id.iDisagreeButton)
    fun onDisagreeClick() {
        presenter.reloadPayout()
    }

    /**
     * Retrying after an error restarts loading through the presenter's onStart.
     */
    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.onStart()
    }

    override fun showTitle(title: String) {
        this.title = title
    }

    companion object IntentBuilder {

        /**
         * Writes the extras under the same keys that onStateChanged reads back.
         */
        fun createIntent(context: Context, inspectionId: Long, isUnsent: Boolean): Intent {
            return context.intentFor<QuickPayoutInfoActivity>(
                    "extra_inspection_id" to inspectionId,
                    "extra_is_unsent" to isUnsent)
        }
    }
}
