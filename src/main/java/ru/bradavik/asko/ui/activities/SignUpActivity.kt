/*
 * Registration form that reads a phone number, a password, three name parts and the agreement
 * checkbox, and passes them all to RegistrationPresenter.register. onStateChanged injects the
 * presenter before binding it with an AgreementNavigator, so the lateinit field is set by the time
 * it is used. The presenter answers through SignUpView: per-field errors go on the
 * TextInputLayouts, an error panel is shown by showErrorMessage and hidden by hideError, and a
 * ProgressDialog is opened by showLoading and closed by hideLoading.
 */
package ru.bradavik.asko.ui.activities

import android.app.ProgressDialog
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.Toolbar
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.AgreementNavigator
import ru.bradavik.asko.presenter.RegistrationPresenter
import ru.bradavik.asko.views.SignUpView
import javax.inject.Inject

class SignUpActivity : PresenterActivity<RegistrationPresenter, AgreementNavigator, SignUpView>(), SignUpView {
    @BindView(R.id.mToolbar) lateinit var mToolbar: Toolbar
    @BindView(R.id.repeat_button_container) lateinit var repeatButton: ViewGroup
    @BindView(R.id.errorView) lateinit var errorView: ViewGroup
    @BindView(R.id.errorTitle) lateinit var errorTitle: TextView
    @BindView(R.id.errorText) lateinit var errorText: TextView
    @BindView(R.id.phone_text_input_layout) lateinit var phoneTextInputLayout: TextInputLayout
    @BindView(R.id.check_box_agree_with_policy) lateinit var checkedTextView: AppCompatCheckBox
    @BindView(R.id.phone_edit_text) lateinit var phoneEdit: EditText
    @BindView(R.id.last_name_text_input_layout) lateinit var lastNameTextInputLayout: TextInputLayout
    @BindView(R.id.first_name_text_input_layout) lateinit var firstNameTextInputLayout: TextInputLayout
    @BindView(R.id.middle_name_text_input_layout) lateinit var middleNameTextInputLayout: TextInputLayout
    @BindView(R.id.password_text_input_layout) lateinit var passwordTextInputLayout: TextInputLayout

    @Inject
    lateinit var presenter: RegistrationPresenter

    /**
     * Holds only the dialog created by the latest showLoading; it stays null until then, so
     * hideLoading does nothing before the first dialog exists.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onStateChanged() {
        appComponent.inject(this)
        bindPresenter(presenter, AgreementNavigator(this), this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        setTitle(R.string.sign_up_label)
    }

    override fun showErrorMessage(title: String, message: String) {
        // Closes the soft keyboard, then fills the title and message before making the error panel
        // visible.
        hideKeyboard()
        errorTitle.text = title
        errorText.text = message
        errorView.visible()
    }

    override fun showFirstNameError(s: String?) {
        firstNameTextInputLayout.error = s
    }

    override fun showLastNameError(s: String?) {
        lastNameTextInputLayout.error = s
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun getState(): Int
        = R.layout.sign_up_activity

    override fun hideError() {
        errorView.gone()
    }

    override fun setPhoneNumber(s: String?) {
        phoneTextInputLayout.editText?.setText(s)
        // Moves the cursor to the end of the text that was just set.
        phoneEdit.setSelection(phoneEdit.text.length)
    }

    override fun showLoading(waitingText: String) {
        // Each call builds a new dialog and replaces the stored reference; hideLoading can dismiss
        // only the one stored last.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Регистрация...")
        progressDialog?.show()
    }

    override fun showPasswordError(s: String?) {
        // Passing null clears this field's error message.
        passwordTextInputLayout.error = s
    }

    override fun showPhoneError(s: String?) {
        phoneTextInputLayout.error = s
    }

    override fun showMiddleNameError(s: String?) {
        middleNameTextInputLayout.error = s
    }

    @OnFocusChange(R.id.phone_edit_text)
    fun phoneFocusChange(hasFocus: Boolean) {
        // The "+7" hint shows only while the phone field has focus.
        phoneEdit.hint = if (hasFocus) "+7" else ""
    }

    @OnClick(R.id.check_box_agree_with_policy)
    fun onCheckedTextViewClick() {
        // Clicking the agreement checkbox calls presenter.retry, while its checked state is read
        // separately when the form is submitted.
        presenter.retry()
    }

    @OnClick(R.id.sign_up_button)
    fun onSignUpButtonClick() {
        // If a layout had no EditText, the safe call yields null and toString() sends the text
        // "null" to the presenter.
        val phone = phoneTextInputLayout.editText?.text.toString()
        val password = passwordTextInputLayout.editText?.text.toString()
        val lastName = lastNameTextInputLayout.editText?.text.toString()
        val firstName = firstNameTextInputLayout.editText?.text.toString()
        val middleName = middleNameTextInputLayout.editText?.text.toString()
        // Consent is what the agreement checkbox shows
        presenter.register(phone, password, lastName, firstName, middleName, checkedTextView.isChecked)
    }

    @OnClick(R.id.repeat_button)
    fun onRepeatButtonClick() {
        // The repeat button on the error panel calls presenter.goBack.
        presenter.goBack()
    }
}
