/*
 * Shows an error screen with a title and description and lets the user retry through
 * SberAuthPresenter2, which is bound with a HomeNavigator. The presenter toggles between
 * showLoading and showError and decides whether the repeat button is visible. Retrying calls
 * presenter.createInspection.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import javax.inject.Inject
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.presenter.SberAuthPresenter2
import ru.bradavik.asko.navigation.HomeNavigator
import ru.bradavik.asko.views.ErrorView

class ErrorActivity : PresenterActivity<SberAuthPresenter2, HomeNavigator, ErrorView>(), ErrorView {

	companion object {

		/**
		 * Builds an explicit intent with no extras, so everything shown comes from the presenter.
		 */
		fun createIntent(context: Context): Intent {

			return context.intentFor<ErrorActivity>()
		}
	}

	@Inject lateinit var presenter: SberAuthPresenter2
	@Inject lateinit var resourceProvider: LocalizedStrings

	@BindView(R.id.errorTitleText) lateinit var errorTitleText: TextView
	@BindView(R.id.errorText) lateinit var errorText: TextView
	@BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
	@BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
	@BindView(R.id.emptyLayout) lateinit var errorView: View
	@BindView(R.id.repeatLayout) lateinit var repeatView: View

	override fun onStateChanged() {

		appComponent.inject(this)

		setupToolbar(mToolbar)
		showHomeAsUp()
		// Reads the title from the injected LocalizedStrings, so it depends on the inject call
		// above.
		setTitle(resourceProvider.error)

		bindPresenter(presenter, HomeNavigator(this), this)
	}

	/**
	 * Requests to close the screen are passed to presenter.onFinish instead of being handled here.
	 */
	override fun finish() {
		presenter.onFinish()
	}

	@OnClick(R.id.repeatLayout) fun onRepeatClick() { presenter.createInspection() }

	/**
	 * Hides the progress bar and reveals the error layout; showLoading does the reverse.
	 */
	override fun showError(title: String, description: String) {
		progressBar.visibility = View.GONE
		errorView.visibility = View.VISIBLE
		errorTitleText.text = title
		errorText.text = description
	}

	override fun showLoading() {
		progressBar.visibility = View.VISIBLE
		errorView.visibility = View.GONE
	}

	override fun hideRepeatButton() {
		repeatView.visibility = View.GONE
	}

	override fun showRepeatButton() {
		repeatView.visibility = View.VISIBLE
	}

	override fun getState() = R.layout.error_activity
}
