/*
 * Shows an agreement web page and lets the user confirm it before authorization continues. The
 * session data arrives as JSON in the launching intent and is parsed with Gson. The session data
 * and phone number are handed to the presenter, and the page at the session's agreement URL is
 * loaded. The confirm area stays disabled until the user scrolls near the bottom, the checkbox
 * appears, and the user ticks it. Confirm then asks the presenter to send the authorization.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.google.gson.Gson

import javax.inject.Inject

import org.jetbrains.anko.internals.AnkoInternals
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.navigation.SignUpVerifyNavigator
import ru.bradavik.asko.presenter.AuthorizationPresenter
import ru.bradavik.asko.ui.ObservableWebView
import ru.bradavik.asko.views.AgreementView

class AgreementActivity() : PresenterActivity<AuthorizationPresenter, SignUpVerifyNavigator, AgreementView>(),
    AgreementView {

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @BindView(R.id.confirmLayout)
    lateinit var confirmLayout: View

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    @BindView(R.id.errorLayout)
    lateinit var errorLayout: View

    @BindView(R.id.repeatLayout)
    lateinit var repeatLayout: View

    @BindView(R.id.webView)
    lateinit var webView: ObservableWebView

    @BindView(R.id.mToolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.checkedTextView)
    lateinit var checkedTextView: CheckBox

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: View

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var presenter: AuthorizationPresenter

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    /**
     * Injection must come first, because the presenter and strings are lateinit fields that would
     * throw if read before inject fills them.
     */
    override fun onStateChanged() {
        getAppComponent().inject(this)
        bindPresenter(presenter, SignUpVerifyNavigator(this), this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        setTitle(resourceProvider.agreementScreenTitle)
        // Confirming starts disabled and the checkbox hidden, so the only way to enable it is
        // through the scroll listener and then the checkbox.
        updateConfirmLayout(false)
        checkedTextView.setVisibility(View.GONE)
        // Reads back the JSON that newIntent wrote under the same key.
        val sessionDataModel: SessionDataModel = Gson().fromJson(getIntent().getStringExtra(EXTRA_SESSION_JSON),
                SessionDataModel::class.java)
        presenter.sessionDataModel = sessionDataModel
        val phoneNumber: String = getIntent().getStringExtra(EXTRA_PHONE_NUMBER)
        presenter.phoneNumber = phoneNumber
        val webChromeClient: WebChromeClient = WebChromeClient()
        webView.loadUrl(sessionDataModel.agreementPageUrl)
        webView.setWebChromeClient(webChromeClient)
        val webViewClient: AgreementWebViewClient = AgreementWebViewClient()
        webView.setWebViewClient(webViewClient)
        webView.setOnScrollChangeListener(object : ObservableWebView.OnScrollChangeListener {
            override fun onScrollChanged2(webView: WebView, left: Int, top: Int, oldLeft: Int, oldTop: Int) {
                // Content height is in CSS pixels, so it is multiplied by the zoom scale to get
                // rendered pixels. For example, 1000 times 1.5 gives 1500; with a 600 px tall view
                // the checkbox appears once scrollY reaches 700.
                val ceil: Int = Math.floor(webView.getContentHeight().toDouble() * webView.getScale().toDouble()).toInt()
                val height: Int = webView.getMeasuredHeight()
                // Near the end of the page: show the agreement checkbox unchecked and keep confirming disabled
                if (webView.getScrollY() + height >= ceil - 200 && checkedTextView.getVisibility() != View.VISIBLE) {
                    checkedTextView.setVisibility(View.VISIBLE)
                    checkedTextView.setChecked(false)
                    updateConfirmLayout(false)
                }
            }
        })
    }

    /**
     * Enabled makes the confirm area clickable and fully opaque. Disabled makes it unclickable and
     * half transparent, so the user can see it is inactive.
     */
    private fun updateConfirmLayout(enabled: Boolean) {
        if (enabled) {
            confirmLayout.setClickable(true)
            confirmLayout.setAlpha(1f)
            return
        }
        confirmLayout.setClickable(false)
        confirmLayout.setAlpha(0.5f)
    }

    /**
     * Only the error layout is made visible here; the progress and content views keep whatever
     * visibility they already had.
     */
    override fun setError(title: String, message: String?) {
        errorLayout.setVisibility(View.VISIBLE)
        errorTitleText.setText(title)
        errorText.setText(message)
    }

    /**
     * showContent and showLoading each set the same three views so that exactly one of progress,
     * content or error is visible.
     */
    override fun showContent() {
        errorLayout.setVisibility(View.GONE)
        progressBar.setVisibility(View.GONE)
        contentLayout.setVisibility(View.VISIBLE)
    }

    override fun getState(): Int {
        return R.layout.agreement_activity
    }

    override fun showLoading() {
        progressBar.setVisibility(View.VISIBLE)
        contentLayout.setVisibility(View.GONE)
        errorLayout.setVisibility(View.GONE)
    }

    @OnCheckedChanged(R.id.checkedTextView)
    fun onCheckChanged() {
        // Unticking the box disables confirming again.
        updateConfirmLayout(checkedTextView.isChecked())
    }

    @OnClick(R.id.confirmLayout)
    fun onConfirmClick() {
        presenter.sendAuthorization()
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        // The repeat button only asks the presenter to hide loading; it does not reload the page.
        presenter.hideLoading()
    }

    companion object {
        private val EXTRA_SESSION_JSON: String = "extra_session_json"
        private val EXTRA_PHONE_NUMBER: String = "extra_phone_number"

        /**
         * The extra keys must match the ones onStateChanged reads. The session is stored as a JSON
         * string rather than as a Parcelable.
         */
        fun newIntent(context: Context, sessionDataModel: SessionDataModel, phoneNumber: String): Intent {
            return AnkoInternals.createIntent(context, AgreementActivity::class.java,
                    arrayOf(EXTRA_SESSION_JSON to Gson().toJson(sessionDataModel),
                            EXTRA_PHONE_NUMBER to phoneNumber))
        }
    }
}
