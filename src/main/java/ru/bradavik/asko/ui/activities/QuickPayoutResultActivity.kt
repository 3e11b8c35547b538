/*
 * Shows the result of a quick payout for one inspection, either a paid amount or a refusal, and
 * lets the user confirm it. onStateChanged runs appComponent.inject first. It then hands the
 * QuickPayoutPresenter the intent's inspection id, the unsent flag as forceReload and a
 * QuickPayoutNavigator, and binds it with this activity as the InspectionResult view. The
 * presenter calls showLoading and showContent, then showPaid or showRefused. The confirm button,
 * the home button and finish all return control to the presenter.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import org.jetbrains.anko.intentFor
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.InspectionDetailLauncher
import ru.bradavik.asko.presenter.QuickPayoutNavigator
import ru.bradavik.asko.presenter.QuickPayoutPresenter
import ru.bradavik.asko.ui.VPButton
import ru.bradavik.asko.views.InspectionResult

class QuickPayoutResultActivity : PresenterActivity<QuickPayoutPresenter, InspectionDetailLauncher, InspectionResult>(), InspectionResult {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.scrollView)
    lateinit var scrollView: View
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.paidView)
    lateinit var paidView: View
    @BindView(R.id.paidValueText)
    lateinit var paidValueText: TextView
    @BindView(R.id.paidTitleText)
    lateinit var paidTitleText: TextView
    @BindView(R.id.paidDescriptionText)
    lateinit var paidDescriptionText: TextView

    @BindView(R.id.refusedView)
    lateinit var refusedView: View
    @BindView(R.id.refusedTitleText)
    lateinit var refusedTitleText: TextView
    @BindView(R.id.refusedDescriptionText)
    lateinit var refusedDescriptionText: TextView

    @BindView(R.id.confirmButton)
    lateinit var confirmButton: VPButton

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @Inject
    lateinit var presenter: QuickPayoutPresenter

    override fun onStateChanged() {
        appComponent.inject(this)

        setupToolbar(mToolbar)
        showHomeAsUp()
        title = ""
        presenter.inspectionId = intent.getLongExtra("extra_inspection_id", 0)
        presenter.forceReload = intent.getBooleanExtra("extra_is_unsent", false)
        presenter.setPayoutState(QuickPayoutNavigator(this, resourceProvider))

        bindPresenter(presenter, InspectionDetailLauncher(this), this)
    }

    override fun getState(): Int = R.layout.quick_payout_result_activity

    override fun onHomeClick() {
        presenter.showInspection()
    }

    @OnClick(R.id.confirmButton)
    fun onConfirmButtonClick() {
        presenter.submitQuickPayout()
    }

    /**
     * This screen has no error panel, so only the content and the progress bar are toggled.
     */
    override fun showContent() {
        scrollView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        scrollView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Only one of the paid and refused panels stays visible. Each result method also sets the
     * screen title and the confirm button label from resourceProvider.
     */
    override fun showPaid(payout: String, title: String, description: String) {
        refusedView.visibility = View.GONE
        paidView.visibility = View.VISIBLE

        this.title = resourceProvider.ready
        confirmButton.setText(resourceProvider.thanks)

        paidValueText.text = payout
        paidTitleText.text = title
        paidDescriptionText.text = description
    }

    /**
     * Leaving the screen goes through the presenter's showInspection, the same call as the home
     * button.
     */
    override fun finish() {
        presenter.showInspection()
    }

    override fun showRefused(title: String, text: String) {
        refusedView.visibility = View.VISIBLE
        paidView.visibility = View.GONE

        this.setTitle(resourceProvider.payoutRefused)
        this.confirmButton.setText(resourceProvider.good)

        refusedTitleText.text = title
        refusedDescriptionText.text = text
    }

    companion object IntentBuilder {

        /**
         * Uses the same extra keys as QuickPayoutInfoActivity; here onStateChanged turns the
         * unsent flag into the presenter's forceReload.
         */
        fun createIntent(context: Context, inspectionId: Long, isUnsent: Boolean): Intent {
            return context.intentFor<QuickPayoutResultActivity>(
                    "extra_inspection_id" to inspectionId,
                    "extra_is_unsent" to isUnsent)
        }
    }

}
