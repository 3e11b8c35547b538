/*
 * Screen that shows in a WebView a page whose URL the presenter supplies through loadPage. The
 * presenter also switches it between progress, page and error states, each leaving just one of the
 * three visible. onStateChanged injects the presenter first, because bindPresenter reads that
 * lateinit field.
 */
package ru.bradavik.asko.ui.activities

import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.PlaceholderNavigator
import ru.bradavik.asko.presenter.AgreementPresenter
import ru.bradavik.asko.views.AgreementView2
import javax.inject.Inject

class UserRuleActivity : PresenterActivity<AgreementPresenter, PlaceholderNavigator, AgreementView2>(), AgreementView2 {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View
    @Inject
    lateinit var presenter: AgreementPresenter
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView
    @BindView(R.id.errorText)
    lateinit var errorText: TextView
    @BindView(R.id.webView)
    lateinit var webView: WebView

    override fun getState(): Int
        = R.layout.user_rule_activity

    override fun onStateChanged() {
        appComponent.injectUserRuleActivity(this)
        // Binding happens before the toolbar is set up, so the presenter's onStart runs while the
        // toolbar is not yet the action bar.
        bindPresenter(presenter, PlaceholderNavigator(this), this)
        setupToolbar(mToolbar)
        showHomeAsUp()
    }

    override fun loadPage(url: String) {
        // The WebView is shown only once the presenter calls showContent.
        webView.loadUrl(url)
    }

    override fun showContent() {
        webView.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        webView.visibility = View.GONE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The error texts are filled in before the error layout becomes visible.
     */
    override fun showError(title: String, message: String) {
        errorTitleText.text = title
        errorText.text = message
        webView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }
}
