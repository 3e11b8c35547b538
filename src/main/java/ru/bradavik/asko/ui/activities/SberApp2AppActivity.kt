/*
 * Handles a launch that carries a redirect URI in its intent data and forwards that URI to
 * SberIdAuthPresenter before binding it with a MainFlowRouter. The only view callback makes the
 * progress bar visible, and nothing here hides it again.
 */
package ru.bradavik.asko.ui.activities

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar

import butterknife.BindView

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.MainFlowRouter
import ru.bradavik.asko.presenter.SberIdAuthPresenter
import ru.bradavik.asko.views.SberApp2AppView

class SberApp2AppActivity : PresenterActivity<SberIdAuthPresenter, MainFlowRouter, SberApp2AppView>(), SberApp2AppView {

    @Inject
    lateinit var presenter: SberIdAuthPresenter

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    override fun getState(): Int = R.layout.sber_app_2_app_activity

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    override fun onStateChanged() {
        appComponent.inject(this)
        setupToolbar(mToolbar)
        // The title comes from LocalizedStrings, so injection on the line above must run first.
        title = resourceProvider.appName
        // intent.data is null when the activity starts without a data URI, and the presenter
        // receives that null unchanged.
        presenter.redirectUri = intent.data
        bindPresenter(presenter, MainFlowRouter(this), this)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

}
