/*
 * Drives a login screen by passing phone, password and switch input to the injected presenter and
 * applying the presenter's view callbacks to the widgets. onStateChanged must run first: it
 * injects dependencies, tints the status bar, registers the text listeners and finally attaches
 * the presenter. Every input change sends the current phone text, password text and switch state
 * to updateLoginButtonState. The view callbacks dim or restore the login button, show field
 * errors, fill the phone field, and manage a progress dialog and the language button.
 */
package ru.bradavik.asko.ui.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.navigation.MainNavigator4
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.presenter.LoginPresenter3
import ru.bradavik.asko.ui.IconTextInputView
import ru.bradavik.asko.views.EditorView

class LoginFragment : PresenterFragment<LoginPresenter3, MainNavigator4, EditorView>(), EditorView {

    @butterknife.BindView(R.id.changeLanguageButton)
    @kotlin.jvm.JvmField
    var changeLanguageButton: android.widget.LinearLayout? = null
    lateinit var resourceProvider: LocalizedStrings
    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.langButtonImage)
    var langButtonImage: android.widget.ImageView? = null
    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.langButtonText)
    var langButtonText: android.widget.TextView? = null
    lateinit var presenter: LoginPresenter3
    @butterknife.BindView(R.id.phoneInput)
    lateinit var phoneInput : IconTextInputView
    @butterknife.BindView(R.id.passwordInput)
    lateinit var passwordInput : IconTextInputView
    @butterknife.BindView(R.id.ruleAndTermsSwitch)
    lateinit var ruleSwitch : SwitchCompat
    @butterknife.BindView(R.id.privacyText)
    lateinit var privacyText : TextView
    @butterknife.BindView(R.id.loginInButton)
    lateinit var loginInButton : View
    private var progressDialog : ProgressDialog? = null

    override fun getState(): Int
        = R.layout.login_fragment

    override fun onStateChanged() {
        // Injection runs first so that presenter and resourceProvider are set before the listeners
        // or attachPresenter use them, since reading an uninitialized lateinit property throws.
        this.appComponent.inject(this)
        if (Build.VERSION.SDK_INT >= 21) {
            val window = this.activity!!.window
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(-2147483648)
            // The color is applied only on API 21 and up, where Window.setStatusBarColor exists
            // and depends on the flag added above.
            window.statusBarColor = ContextCompat.getColor(this.context, R.color.loginStatusBar)
        }
        this.phoneInput.setOnTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // All three inputs are read afresh instead of using s, so typing in the phone
                // field still sends the current password and switch state.
                this@LoginFragment.presenter.updateLoginButtonState(this@LoginFragment.phoneInput.text, this@LoginFragment.passwordInput.text, this@LoginFragment.ruleSwitch.isChecked())

            }
        })
        this.passwordInput.setOnTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                this@LoginFragment.presenter.updateLoginButtonState(this@LoginFragment.phoneInput.text, this@LoginFragment.passwordInput.text, this@LoginFragment.ruleSwitch.isChecked())

            }
        })

        // The presenter is attached last, after the listeners are registered, with a new
        // MainNavigator4 built from the hosting activity and this fragment.
        this.attachPresenter(presenter, MainNavigator4(this.baseActivity, this), this)
    }

    override fun showEditor() {}

    override fun hideEditor() {
        // If the switch value actually changes, Android also calls onRuleAndTermsSwitchChanged.
        // The presenter then receives onRememberChanged(true) and an extra button-state update
        // before the explicit one here.
        ruleSwitch.isChecked = true
        presenter.updateLoginButtonState(phoneInput.text, passwordInput.text, ruleSwitch.isChecked())
    }

    override fun showPreview() {
        this.changeLanguageButton?.visibility = View.GONE
    }

    override fun hidePreview() {
        ruleSwitch.isChecked = false
        presenter.updateLoginButtonState(phoneInput.text, passwordInput.text, ruleSwitch.isChecked())
    }

    override fun showSaveButton() {
        // The button drops to 60% opacity and stops taking clicks. dismissDialog restores alpha 1
        // and clickability, so the two methods form the button's off and on states.
        this.loginInButton.alpha = 0.6f
        this.loginInButton.isClickable = false
    }

    override fun showInfoDialog(lang : String) {
        this.changeLanguageButton?.visibility = View.VISIBLE
        this.langButtonText?.text = lang
        // defaultLanguage is checked before fallbackLanguage. Any other code falls to else and
        // shows the same Russian flag and label as defaultLanguage, so the raw lang set above is
        // always overwritten.
        when (lang) {
            AppPreferences.defaultLanguage -> {
                this.langButtonImage?.setImageDrawable(resources.getDrawable(R.drawable.flag_ru_outline))
                this.langButtonText?.text = this.resourceProvider.languageCodeRu
            }
            AppPreferences.fallbackLanguage -> {
                this.langButtonImage?.setImageDrawable(resources.getDrawable(R.drawable.flag_en_outline))
                this.langButtonText?.text = this.resourceProvider.languageCodeEn
            }
            else -> {
                this.langButtonImage?.setImageDrawable(resources.getDrawable(R.drawable.flag_ru_outline))
                this.langButtonText?.text = this.resourceProvider.languageCodeRu
            }
        }
    }

    override fun hideKeyboard() {
        // activity!! throws if the fragment is detached. With no focused view there is no window
        // token, so nothing is hidden.
        val view = this.activity!!.currentFocus
        if (view != null) {
            val imm = (this.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun hideLoading() {
        this.progressDialog?.dismiss()
    }

    override fun showConfirmDialog(privacyText: String, onPrivacyClick: () -> Unit, termsText: String, onTermsClick: () -> Unit) {
        // The parameter privacyText shadows the field, so this.privacyText is the TextView and the
        // bare name is the link text. Both substrings become clickable links.
        TextUtils2.makeLinks(this.privacyText, Pair(privacyText, LoginFragment.PrivacyClickListener(onPrivacyClick)), Pair(termsText, LoginFragment.TermsClickListener(onTermsClick)))
    }

    @butterknife.Optional
    @butterknife.OnClick(R.id.changeLanguageButton)
    fun onChangeLanguageButtonClick() {
        this.presenter.reloadSavedPhone()
    }

    @butterknife.OnClick(R.id.loginInButton)
    fun onLoginButtonClick() {
        // The third argument is always true, whatever the switch state.
        presenter.login(phoneInput.text, passwordInput.text, true)
    }

    @butterknife.OnClick(R.id.resetPasswordButton)
    fun onResetPasswordButtonClick() {
        presenter.openSupport()
    }

    @butterknife.OnClick(R.id.signUpButton)
    fun onSignUpButtonClick() {
        presenter.openForgotPassword()
    }

    override fun showWarnText(phone: String?) {
        this.phoneInput.setText(phone)
    }

    override fun showLoading(waitingText: String) {
            // A new dialog is created on every call and stored for hideLoading to dismiss. Its
            // message comes from resourceProvider.
            this.progressDialog = ProgressDialog(this.context)
            this.progressDialog?.setMessage(resourceProvider.loginAuthorizationEllipsize)
            this.progressDialog?.show()
    }

    override fun showSnack(text: String?) {
        // The message is shown as a field error on the password input, while showAlert puts its
        // text on the phone input.
        passwordInput.setError(text)
    }

    override fun showAlert(phoneNumber: String?) {
        phoneInput.setError(phoneNumber)
    }

    override fun dismissDialog() {
        this.loginInButton.alpha = 1f
        this.loginInButton.isClickable = true
    }

    @butterknife.OnCheckedChanged(R.id.ruleAndTermsSwitch)
    fun onRuleAndTermsSwitchChanged(checked : Boolean) {
        // The presenter receives the new value before the button state is recomputed from the
        // switch, which already holds that value.
        presenter.onRememberChanged(checked)
        presenter.updateLoginButtonState(phoneInput.text, passwordInput.text, ruleSwitch.isChecked())
    }

    /**
     * Wraps a Kotlin lambda as a View.OnClickListener for TextUtils2.makeLinks, and
     * TermsClickListener below does the same.
     */
    private class PrivacyClickListener(private val callback: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            callback()
        }
    }

    private class TermsClickListener(private val callback: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            callback()
        }
    }

}
