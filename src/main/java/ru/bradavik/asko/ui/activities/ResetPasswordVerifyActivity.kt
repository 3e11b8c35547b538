/*
 * Completes password recovery: the user enters the SMS code and a new password, and tapping save
 * passes both strings to LoginPresenter.resetPassword. The extra keys are private, so createIntent
 * is the only way to supply the session and phone number. onStateChanged injects, binds the
 * presenter with a MainScreenNavigator, and then hands it the phone number and session from the
 * intent. The presenter reports back through field errors and a ProgressDialog.
 */
package ru.bradavik.asko.ui.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import javax.inject.Inject

import org.jetbrains.anko.intentFor

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.MainScreenNavigator
import ru.bradavik.asko.presenter.LoginPresenter
import ru.bradavik.asko.views.ResetPasswordVerifyView

class ResetPasswordVerifyActivity : PresenterActivity<LoginPresenter, MainScreenNavigator, ResetPasswordVerifyView>(),
        ResetPasswordVerifyView {

    companion object {
        private val EXTRA_SESSION = "extra_session"
        private val EXTRA_PHONE_NUMBER = "extra_phone_number"
        fun createIntent(context: Context, session: String, phoneNumber: String): Intent {
            return context.intentFor<ResetPasswordVerifyActivity>(
                    EXTRA_SESSION to session,
                    EXTRA_PHONE_NUMBER to phoneNumber
            )
        }
    }

    override fun getState(): Int = R.layout.reset_password_verify_activity

    @BindView(R.id.smsCodeTextInputLayout)
    lateinit var smsCodeTextInputLayout: TextInputLayout

    @BindView(R.id.passwordTextInputLayout)
    lateinit var passwordTextInputLayout: TextInputLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @Inject
    lateinit var presenter: LoginPresenter

    private var progressDialog: ProgressDialog? = null

    override fun onStateChanged() {
        appComponent.inject(this);
        // Binding happens before phoneNumber and setSession, so the presenter is bound while those
        // are still unset.
        bindPresenter(presenter, MainScreenNavigator(this), this)
        // getStringExtra returns null when the extra is absent.
        presenter.phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER)
        presenter.setSession(intent.getStringExtra(EXTRA_SESSION))
        setupToolbar(mToolbar)
        showHomeAsUp()
    }

    override fun showPasswordError(error: String?) {
        passwordTextInputLayout.error = error
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun showProgress(waitingText: String) {
        // A new dialog replaces the stored reference on each call, and hideProgress dismisses only
        // the latest one.
        progressDialog = ProgressDialog(this)

        progressDialog?.setMessage(waitingText)
        progressDialog?.show()
    }

    override fun showPermissionError() {

    }

    override fun showSmsCodeError(error: String?) {
        smsCodeTextInputLayout.error = error
    }

    @OnClick(R.id.savePassword)
    fun onResetPasswordClick() {
        // Both fields go through the same safe call, so a layout without an EditText sends the
        // text "null".
        presenter.resetPassword(smsCodeTextInputLayout.editText?.text.toString(), passwordTextInputLayout.editText?.text.toString())
    }

}
