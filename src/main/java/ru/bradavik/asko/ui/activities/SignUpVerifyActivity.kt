/*
 * SMS code verification screen. createIntent packs a JSON-encoded session model, a phone number
 * and a flag into extras. onStateChanged injects dependencies, decodes those extras into the
 * presenter, sets up the toolbar and binds the presenter. From then on the presenter drives the
 * view through the phone, button-text, loader and error setters, and the Complete button hands it
 * the typed code.
 */
package ru.bradavik.asko.ui.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.navigation.MainNavigator
import ru.bradavik.asko.presenter.SmsVerificationPresenter
import ru.bradavik.asko.views.SignUpVerifyView
import javax.inject.Inject

class SignUpVerifyActivity : PresenterActivity<SmsVerificationPresenter, MainNavigator, SignUpVerifyView>(), SignUpVerifyView {

    @BindView(R.id.phoneTextInputLayout)
    lateinit var phoneTextInputLayout: TextInputLayout

    @BindView(R.id.smsCodeTextInputLayout)
    lateinit var smsCodeTextInputLayout: TextInputLayout

    @BindView(R.id.verifyButtonText)
    lateinit var verifyButtonText: TextView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @Inject
    lateinit var presenter: SmsVerificationPresenter

    /**
     * Each showLoader replaces this reference with a new dialog, so hideLoader dismisses only the
     * most recently created one.
     */
    private var progressDialog: ProgressDialog? = null

    override fun getState(): Int
        = R.layout.sign_up_verify_activity





    override fun onStateChanged() {
        // DI
        appComponent.injectSignUpVerifyActivity(this)

        // Extract session data object from the extra data
        val sessionDataModel = Gson().fromJson<SessionDataModel>(intent.getStringExtra(EXTRA_SESSION_DATA), SessionDataModel::class.java)
        // Reverses the Gson encoding done in createIntent.
        presenter.sessionDataModel = sessionDataModel
        presenter.phone = intent.getStringExtra(EXTRA_PHONE_NUMBER)

        // Defaults to false when the extra is absent.
        presenter.sberIdFlow = intent.getBooleanExtra(EXTRA_IS_SBER_ID,false)
        // Show back arrow on the toolbar as up navigation
        setupToolbar(mToolbar)
        showHomeAsUp()

        // Binding comes after the extras are copied, so the presenter's onStart already sees
        // session, phone and flag.
        bindPresenter(presenter, MainNavigator(this), this)
    }

    // APIs
    override fun setPhoneNumber(phone: String) {
        phoneTextInputLayout.editText?.setText(phone)
    }

    override fun setVerifyButtonText(buttonText: String) {
        verifyButtonText.text = buttonText
    }

    override fun showLoader(loaderText: String) {
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(loaderText)
        progressDialog?.show()
    }

    override fun hideLoader() {
        progressDialog?.dismiss()
    }

    /**
     * Passing null removes the error from the input layout.
     */
    override fun showSmsCodeError(error: String?) {
        smsCodeTextInputLayout.error = error
    }

    @OnClick(R.id.complete)
    fun onCompleteButtonClick() {
        presenter.submitSmsCode(smsCodeTextInputLayout.editText?.text.toString())
    }

    companion object {

        private val EXTRA_SESSION_DATA = "extra_session_data"
        private val EXTRA_PHONE_NUMBER = "extra_phone_number"
        private val EXTRA_IS_SBER_ID = "extra_is_sber_id"

        /**
         * The session model is sent as a JSON string because extras here are plain values.
         * isSberId defaults to false for callers that omit it.
         */
        fun createIntent(context: Context, sessionDataModel: SessionDataModel, phoneNumber: String, isSberId: Boolean = false): Intent {
            return context.intentFor<SignUpVerifyActivity>(
                    EXTRA_SESSION_DATA to Gson().toJson(sessionDataModel),
                    EXTRA_PHONE_NUMBER to phoneNumber,
                    EXTRA_IS_SBER_ID to isSberId)
        }
    }
}
