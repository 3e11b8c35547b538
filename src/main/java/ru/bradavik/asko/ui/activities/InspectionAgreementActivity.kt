/*
 * Shows agreement text with a checkbox and an accept button for one inspection, driven by
 * InspectionAgreementPresenter with a VerificationNavigator. The agreement model travels through
 * the intent as a Gson JSON string. createIntent serializes it, and onStateChanged parses it back
 * and hands it, with the inspection id, to the presenter before binding. Checkbox changes, accept
 * and download taps go to the presenter. The presenter answers through the view callbacks that set
 * texts, toggle the accept button and switch between progress and content.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.google.gson.Gson
import javax.inject.Inject
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.model.InspectionAgreementModel
import ru.bradavik.asko.navigation.VerificationNavigator
import ru.bradavik.asko.presenter.InspectionAgreementPresenter
import ru.bradavik.asko.views.InspectionAgreementView2

class InspectionAgreementActivity : PresenterActivity<InspectionAgreementPresenter,
    VerificationNavigator, InspectionAgreementView2>(), InspectionAgreementView2 {

    override fun onStateChanged() {
        appComponent.inject(this)
        presenter.inspectionId = intent.getLongExtra(inspectionIdExtra, 0L)
        // Gson rebuilds the model from the JSON string written in createIntent, since the extra
        // holds text rather than the object itself.
        val agreement = Gson().fromJson(intent.getStringExtra(agreementModelExtra),
                InspectionAgreementModel::class.java)
        presenter.inspectionAgreementModel = agreement
        // The presenter's inputs are set above so they are in place when it is bound. The toolbar
        // and title are set up afterwards.
        bindPresenter(presenter, VerificationNavigator(this), this)
        setupToolbar(mToolbar)
        setTitle(resourceProvider.inspectionAgreementScreenTitle)
        showHomeAsUp()
    }

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @BindView(R.id.acceptLayout)
    lateinit var acceptLayout: LinearLayout

    @BindView(R.id.textView)
    lateinit var textView: TextView

    @BindView(R.id.progressBar)
    lateinit var  progressBar: ProgressBar

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: LinearLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.checkBox)
    lateinit var checkBox: CheckBox

    @Inject
    lateinit var presenter: InspectionAgreementPresenter

    /**
     * A disabled view does not deliver clicks, so onAcceptClick stops firing, and the 0.5 alpha
     * dims the button to show it. enableAccept restores both.
     */
    override fun disableAccept() {
        acceptLayout.isEnabled = false
        acceptLayout.alpha = 0.5f
    }

    override fun enableAccept() {
        acceptLayout.isEnabled = true
        acceptLayout.alpha = 1f
    }

    override fun showContent() {
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
    }

    override fun setCheckBoxText(text: String) {
        checkBox.text = text
    }

    override fun getState(): Int = R.layout.inspection_agreement_activity

    @OnClick(R.id.acceptLayout)
    fun onAcceptClick() = presenter.requestSession()

    /**
     * Passes the checkbox's current state to the presenter on each change.
     */
    @OnCheckedChanged(R.id.checkBox)
    fun onCheckBoxChanged() = presenter.showAgreementState(checkBox.isChecked)

    @OnClick(R.id.downloadButton)
    fun onDownloadClick() = presenter.onAgreeClicked()

    override fun showText(text: String) {
        textView.text = text
    }

    companion object {

        /**
         * These keys are private to this class, so outside code builds the intent through
         * createIntent.
         */
        private val inspectionIdExtra = "extra_inspection_id"

        private val agreementModelExtra = "extra_inspection_agreement_model"

        fun createIntent(context: Context, inspectionId: Long, inspectionAgreementModel: InspectionAgreementModel): Intent =
                context.intentFor<InspectionAgreementActivity>(
                        inspectionIdExtra to inspectionId,
                        agreementModelExtra to Gson().toJson(inspectionAgreementModel))
    }
}
