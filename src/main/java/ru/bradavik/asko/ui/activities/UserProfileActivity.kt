/*
 * Profile screen showing a form that the presenter supplies as a FormView. It switches between
 * progress, content and error states. Apply asks the presenter to send inspections, and the repeat
 * layout asks it to retry. finish is overridden to call the presenter's session check instead, so
 * the toolbar home arrow leads there too; actually closing has to go through finishActivity.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.MainNavigator2
import ru.bradavik.asko.presenter.InspectionsPresenter
import ru.bradavik.asko.ui.fields.FormView
import ru.bradavik.asko.views.UserProfileView
import javax.inject.Inject

class UserProfileActivity : PresenterActivity<InspectionsPresenter, MainNavigator2, UserProfileView>(), UserProfileView {

    @Inject
    lateinit var presenter: InspectionsPresenter
    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.repeatLayout)
    lateinit var repeatLayout: LinearLayout
    @BindView(R.id.contentLayout)
    lateinit var contentLayout: View
    @BindView(R.id.groupLayout)
    lateinit var groupLayout: LinearLayout
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView
    @BindView(R.id.errorText)
    lateinit var errorText: TextView
    @BindView(R.id.emptyLayout)
    lateinit var errorView: View

    override fun getState(): Int
        = R.layout.user_profile_activity

    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        // Keeps the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Injection must come before setTitle, because resourceProvider is an injected field.
        appComponent.injectUserProfileActivity(this)
        setTitle(resourceProvider.userProfileTitleScreen)
        bindPresenter(presenter, MainNavigator2(this), this)
    }

    /**
     * Clearing first makes repeated calls replace the form instead of stacking copies.
     */
    override fun showDynamicUI(dynamicUI: FormView) {
        groupLayout.removeAllViews()
        groupLayout.addView(dynamicUI.buildView(this))
    }

    /**
     * Each of the three state methods leaves exactly one of progress, error and content visible.
     */
    override fun showContent() {
        progressBar.visibility = View.GONE
        errorView.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        contentLayout.visibility = View.GONE
    }

    override fun showError(title: String, message: String) {
        progressBar.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        errorTitleText.text = title
        errorText.text = message
    }

    @OnClick(R.id.applyLayout)
    fun onApplyClick() {
        presenter.sendInspections()
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.retry()
    }

    /**
     * Every finish() call, including the home arrow's, ends up here.
     */
    override fun finish() {
        presenter.checkSession()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return context.intentFor<UserProfileActivity>()
        }
    }
}
