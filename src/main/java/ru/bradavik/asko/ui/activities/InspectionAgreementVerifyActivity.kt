/*
 * Screen where the user confirms an action by entering an SMS code. On setup it injects
 * dependencies, binds the presenter and hands it the id and phone carried in the launching intent.
 * The presenter drives the view through the show methods, which swap the progress bar and content
 * or set field errors. Tapping the complete button sends the typed code to the presenter.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.OnClick
import org.jetbrains.anko.internals.AnkoInternals
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.MainNavigator3
import ru.bradavik.asko.presenter.SmsCodePresenter
import ru.bradavik.asko.views.InspectionAgreementView
import javax.inject.Inject

class InspectionAgreementVerifyActivity : PresenterActivity<SmsCodePresenter, MainNavigator3, InspectionAgreementView>(),
    InspectionAgreementView {

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: LinearLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.phoneTextInputLayout)
    lateinit var phoneTextInputLayout: TextInputLayout

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.smsCodeTextInputLayout)
    lateinit var smsCodeTextInputLayout: TextInputLayout

    @Inject
    lateinit var presenter: SmsCodePresenter

    override fun getState(): Int {
        return R.layout.inspection_agreement_verify_activity
    }

    /**
     * Injection must come first: presenter is lateinit, so touching it earlier throws. It is bound
     * before its sessionId and phone are set.
     */
    override fun onStateChanged() {
        appComponent.inject(this)
        bindPresenter(presenter, MainNavigator3(this), this)

        // A missing extra yields 0. The value stored under the inspection id key becomes the
        // presenter's sessionId.
        presenter.sessionId = intent.getLongExtra(EXTRA_INSPECTION_ID, 0)
        // Null when the extra is absent, and that null is passed on to the presenter.
        val oldPhone = intent.getStringExtra(EXTRA_SESSION)
        presenter.phone = oldPhone

        setupToolbar(mToolbar)
        title = "Подтверждение"
        showHomeAsUp()
    }

    /**
     * showContent and showProgress each leave exactly one of the progress bar and content visible.
     */
    override fun showContent() {
        progressBar.visibility = GONE
        contentLayout.visibility = VISIBLE
    }

    override fun showProgress() {
        progressBar.visibility = VISIBLE
        contentLayout.visibility = GONE
    }

    override fun showLastPhone(lastPhone: String) {
        phoneTextInputLayout.editText?.setText(lastPhone)
    }

    override fun showPhoneError(message: String?) {
        phoneTextInputLayout.error = message
    }

    override fun showSmsCodeError(message: String?) {
        smsCodeTextInputLayout.error = message
    }

    @OnClick(R.id.completeLayout)
    fun onCompleteClick() {
        // The code is sent as typed, with no trimming or length check here.
        val code = smsCodeTextInputLayout.editText?.text.toString()
        presenter.confirmSmsCode(code)
    }

    companion object IntentBuilder {
        private const val EXTRA_INSPECTION_ID = "extra_inspection_id"
        private const val EXTRA_SESSION = "extra_session"

        /**
         * Extras go under the same private keys that onStateChanged reads, so createIntent(ctx,
         * 42, s) gives the presenter sessionId 42 and phone s.
         */
        fun createIntent(context: Context, inspectionId: Long, session: String): Intent {
            return AnkoInternals.createIntent(
                context,
                InspectionAgreementVerifyActivity::class.java,
                arrayOf<Pair<String, Any>>(
                    EXTRA_INSPECTION_ID to inspectionId,
                    EXTRA_SESSION to session
                )
            )
        }
    }
}
