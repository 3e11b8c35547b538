/*
 * Drives a phone-number sign-in screen as the LoginView for LoginPresenter2. Setup injects and
 * attaches the presenter, colours the status bar and links a word in the policy hint to the rules.
 * Every phone edit, switch tap and login tap is forwarded to the presenter with the current phone
 * text and switch state. The presenter calls back through LoginView to lock or unlock the form,
 * set errors, fill the phone or toggle the progress dialog.
 */
package ru.bradavik.asko.ui.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckedTextView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.MainNavigator4
import ru.bradavik.asko.presenter.LoginPresenter2
import ru.bradavik.asko.views.LoginView
import ru.bradavik.asko.k.makeLinks
import rx.functions.Func1

class CarPriceLoginFragment : PresenterFragment<LoginPresenter2, MainNavigator4, LoginView>(), LoginView {
    @BindView(R.id.phoneEdit) lateinit var phoneEdit: EditText
    @BindView(R.id.checkedTextView) lateinit var checkedTextView: AppCompatCheckedTextView
    @BindView(R.id.phoneTextInputLayout) lateinit var phoneTextInput: TextInputLayout
    @BindView(R.id.loginLayout) lateinit var loginLayout: View
    @BindView(R.id.policyHintText) lateinit var policyHintText: TextView
    @BindView(R.id.ruleSwitch) lateinit var ruleSwitch: Switch

    @Inject lateinit var presenter: LoginPresenter2

    private var progressDialog: ProgressDialog? = null

    override fun getState(): Int
        = R.layout.login_fragment

    override fun onStateChanged() {
        // This has to come before attachPresenter, which is handed the injected presenter.
        getAppComponent().inject(this)
        attachPresenter(presenter, MainNavigator4(baseActivity, this), this)

        // statusBarColor exists only from API 21, and the flag lets the window paint that
        // background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity!!.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(context, R.color.loginStatusBar)
        }

        // The word in the policy hint opens the rules when tapped
        try {
            policyHintText.makeLinks(Pair("условиями", View.OnClickListener {
                presenter.openRules()
            }))
        } catch (e: Exception) {
            // A linking failure is only printed, so setup still reaches the text subscription.
            e.printStackTrace()
        }

        // Re-validate the form on every phone text change
        val subscription = RxTextView.textChangeEvents(phoneEdit)
            .map(TextChangeMapper)
            .subscribe {
                // The mapped text is ignored; both inputs are read directly so the check always
                // sees the phone and switch together.
                presenter.updateSubmitButton(phoneEdit.text.toString(), ruleSwitch.isChecked)
            }

        // The fragment keeps no reference of its own and hands the subscription to the presenter.
        presenter.subscribePhoneText(subscription)
    }

    @OnClick(R.id.loginLayout) fun onLoginButtonClick() {
        presenter.signIn(phoneEdit.text.toString(), ruleSwitch.isChecked)
    }

    /**
     * Toggling the switch runs the same check as a text change, since its state is part of the
     * input.
     */
    @OnClick(R.id.ruleSwitch) fun onRuleSwitchClick() {
        presenter.updateSubmitButton(phoneEdit.text.toString(), ruleSwitch.isChecked)
    }

    @OnFocusChange(R.id.phoneEdit) fun phoneFocusChanged(hasFocus: Boolean) {
        phoneEdit.hint = if (hasFocus) "+7" else ""
    }

    override fun lockForm() {
        // Dimming to 0.6 alpha and disabling the layout stops its click handler; unlockForm
        // restores alpha 1.
        loginLayout.alpha = 0.6f
        loginLayout.isEnabled = false
    }

    override fun hideKeyboard() {
        val view = activity!!.currentFocus
        if (view != null) {
            val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun setPhone(phone: String?) {
        phoneEdit.setText(phone)
        // This puts the cursor after the last character; a null phone leaves the field empty with
        // the cursor at 0.
        phoneEdit.setSelection(phoneEdit.text.length)
    }

    override fun ignoreEvent() {

    }

    override fun showLoading(waitingText: String) {
        // Each call makes a new dialog, and hideLoading dismisses only the one stored last.
        progressDialog = ProgressDialog(context)
        progressDialog?.setMessage("Авторизация...")
        progressDialog?.show()
    }

    override fun setRuleChecked(checked: Boolean) {
        ruleSwitch.isChecked = checked
    }

    override fun showInfo(info: String?) {

    }

    override fun setPhoneError(error: String?) {
        phoneTextInput.error = error
    }

    override fun unlockForm() {
        loginLayout.isEnabled = true
        loginLayout.alpha = 1f
    }

    private object TextChangeMapper : Func1<TextViewTextChangeEvent, String> {
        override fun call(e: TextViewTextChangeEvent): String {
            return e.text().toString()
        }
    }
}
