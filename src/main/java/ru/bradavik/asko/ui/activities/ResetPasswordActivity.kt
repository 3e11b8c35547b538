/*
 * Runs the first step of password recovery, where the user types a phone number and asks for an
 * SMS. After injection the presenter is bound with a ResetPasswordNavigator before the toolbar is
 * set up. From then on the presenter calls back into this view to fill the phone field, show a
 * blocking ProgressDialog, mark phone errors, or show and hide an error panel. The panel's repeat
 * area asks the presenter to show the phone input again. The phone is passed to resetPassword as
 * raw text, so any checking of it happens in the presenter.
 */
package ru.bradavik.asko.ui.activities

import android.app.ProgressDialog
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.ResetPasswordNavigator
import ru.bradavik.asko.presenter.PasswordResetPresenter
import ru.bradavik.asko.views.ResetPasswordView

class ResetPasswordActivity : PresenterActivity<PasswordResetPresenter, ResetPasswordNavigator, ResetPasswordView>(),
        ResetPasswordView {

    @BindView(R.id.phoneTextInputLayout)
    lateinit var phoneTextInputLayout: TextInputLayout

    @BindView(R.id.phoneEdit)
    lateinit var phoneEdit: EditText

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.emptyLayout)
    lateinit var errorView: ViewGroup

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @BindView(R.id.errorTitleText)
    lateinit var errorTitle: TextView

    @BindView(R.id.repeatLayout)
    lateinit var repeatButton: ViewGroup

    @Inject
    lateinit var presenter: PasswordResetPresenter

    override fun getState(): Int = R.layout.reset_password_activity

    /**
     * Holds only the most recently created dialog, and that is the one hideLoading dismisses.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onStateChanged() {
        appComponent.inject(this);
        bindPresenter(presenter, ResetPasswordNavigator(this), this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        setTitle(R.string.reset_password_label)
    }

    override fun showErrorMessage(title: String, message: String) {
        // The keyboard is hidden before the error panel becomes visible.
        hideKeyboard()
        errorTitle.text = title
        errorText.text = message
        errorView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun setPhone(value: String?) {
        phoneTextInputLayout.editText?.setText(value)
        // Puts the cursor at index equal to the text length, after the inserted value, so further
        // typing appends.
        phoneEdit.setSelection(phoneEdit.text.length)
    }

    override fun showLoading(waitingText: String) {
        // Each call creates a fresh dialog and overwrites the reference, so a dialog still showing
        // from an earlier call is no longer reachable by hideLoading.
        progressDialog = ProgressDialog(this)

        progressDialog?.setMessage(waitingText)
        progressDialog?.show()
    }

    @OnFocusChange(R.id.phoneEdit)
    fun onFocusChanged(hasFocus: Boolean) {
        // The "+7" hint appears only while the field has focus and is cleared when focus leaves.
        phoneEdit.hint = if (hasFocus) "+7" else ""
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatButtonClick() {
        presenter.showPhoneInput()
    }

    @OnClick(R.id.requestSms)
    fun onRequestSmsButtonClick() {
        presenter.resetPassword(phoneTextInputLayout.editText?.text.toString())
    }

    override fun showPhoneError(error: String?) {
        phoneTextInputLayout.error = error
    }

    override fun hideError() {
        // Only visibility changes; the earlier title and message stay in their text views.
        errorView.visibility = View.GONE
    }

}
