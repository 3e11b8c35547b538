/*
 * Completes an authorization callback screen. It reads a boolean extra and, when the intent
 * carries a data URI, that URI's "code" and "state" query parameters, stores them on the
 * presenter, and then binds the presenter with an AuthRouter and itself as the view. After that
 * the presenter drives the screen through the view callbacks. Three of those callbacks switch
 * between the progress, greeting and error panels by setting all three visibilities, so exactly
 * one panel shows. Back and next clicks only forward to the presenter.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import javax.inject.Inject

import org.jetbrains.anko.intentFor

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.navigation.AuthRouter
import ru.bradavik.asko.presenter.SberPersonDataPresenter
import ru.bradavik.asko.views.NavigationView2

class SberIdResultActivity : PresenterActivity<SberPersonDataPresenter, AuthRouter, NavigationView2>(), NavigationView2 {

    companion object {
        private const val EXTRA_AUTH_CODE_EXISTS = "extra_auth_code_exists"

        /**
         * The flag is stored under a private key that onStateChanged reads back, with false as the
         * default when it is absent.
         */
        fun createIntent(context: Context, authCodeExists:Boolean) = context.intentFor<SberIdResultActivity>(
            EXTRA_AUTH_CODE_EXISTS to authCodeExists)
    }

    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
    @BindView(R.id.errorView) lateinit var errorView: View
    @BindView(R.id.userHelloLayout) lateinit var userHelloLayout: LinearLayout
    @BindView(R.id.userNameText) lateinit var userNameText: TextView
    @BindView(R.id.photoImage) lateinit var photoImage: ImageView

    @Inject lateinit var presenter: SberPersonDataPresenter
    @Inject lateinit var imageLoader: ImageLoader

    override fun getState() = R.layout.sber_id_result_activity

    override
    fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()

        // Injection has to come before the presenter is first touched below, because reading an
        // uninitialized lateinit property throws.
        appComponent.inject(this)

        presenter.restoreRequested = intent.getBooleanExtra(EXTRA_AUTH_CODE_EXISTS, false)

        // When the screen is opened without a data URI, the presenter's token and phone fields
        // keep whatever they held before. A missing query parameter yields null.
        val callbackUri = intent.data
        if (callbackUri != null) {
            val authCode = callbackUri.getQueryParameter("code")
            val sessionState = callbackUri.getQueryParameter("state")

            presenter.sessionToken = authCode
            presenter.phoneNumber = sessionState
        }

        // Binding happens last, so every presenter field set above is already in place.
        bindPresenter(presenter, AuthRouter(this), this)
    }

    @OnClick(R.id.backLayout)
    fun onBackButtonClick() {
        presenter.goBack()
    }

    @OnClick(R.id.nextLayout)
    fun onNextLayoutClick() {
        presenter.confirmSberPersonData()
    }

    override
    fun showSearch(welcomeText:String) {
        userNameText.text = welcomeText
    }

    override
    fun showHeader(photo:String) {
        imageLoader.loadGif(photo, photoImage)
    }

    override
    /**
     * Error panel: progress and greeting are hidden, and only the error view remains.
     */
    fun showNext() {
        progressBar.visibility = View.GONE
        userHelloLayout.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    override
    fun showMessageText(title:String) {
        this.title = title
    }

    override
    fun onResume2() {
        progressBar.visibility = View.GONE
        errorView.visibility = View.GONE
        userHelloLayout.visibility = View.VISIBLE
    }

    override
    fun getScreenName() {
        errorView.visibility = View.GONE
        userHelloLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }
}
