/*
 * Shows one group of dynamic form fields for an inspection, driven by DynamicFieldPresenter2.
 * onStateChanged injects dependencies, copies the extras written by createIntent into the
 * presenter and then binds it with a CloseNavigator and this activity as its view. The presenter
 * then drives the screen through the view callbacks. showProgress, showContent and the error
 * methods each leave exactly one of the progress bar, content and error blocks visible, and
 * showDynamicUI fills the content container with the built form.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import javax.inject.Inject
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.CloseNavigator
import ru.bradavik.asko.presenter.DynamicFieldPresenter2
import ru.bradavik.asko.ui.fields.FormView
import ru.bradavik.asko.views.GroupView

class GroupActivity : PresenterActivity<DynamicFieldPresenter2, CloseNavigator, GroupView>(), GroupView {

    override fun onStateChanged() {
        // Must run first: presenter is a lateinit field filled by injection, so reading it before
        // this line throws UninitializedPropertyAccessException.
        appComponent.inject(this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        // All presenter inputs are set before bindPresenter below, so the presenter already holds
        // them when it is bound. Missing extras fall back to 0 and false, and to true for the
        // editable flag, which is stored in presenter.required.
        presenter.parentId = intent.getLongExtra(EXTRA_INSPECTION_ID, 0)
        presenter.fieldCode = intent.getStringExtra(EXTRA_GROUP_ID)
        presenter.inspectionEnabled = intent.getBooleanExtra(EXTRA_IS_UNSENT_INSPECTION, false)
        presenter.required = intent.getBooleanExtra(EXTRA_IS_EDITABLE, true)

        bindPresenter(presenter, CloseNavigator(this), this)
    }

    @BindView(R.id.dynamicLayout)
    lateinit var dynamicLayout: LinearLayout

    override fun showDynamicUI(dynamicUI: FormView) {
        // Clearing first keeps only the newest built form in the container when the presenter
        // delivers another one.
        dynamicLayout.removeAllViews()
        dynamicLayout.addView(dynamicUI.buildView(this))
    }

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.progressBar)
    lateinit var  progressBar: ProgressBar

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: LinearLayout

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    /**
     * Bound to the emptyLayout id; the error methods use it as the error block.
     */
    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @Inject
    lateinit var presenter: DynamicFieldPresenter2

    override fun showContent() {
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    /**
     * The progress bar and content are hidden, and the error block is shown.
     */
    override fun showError(title: String, message: String) {
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorTitleText.text = title
        errorText.text = message
    }

    /**
     * Reuses showError, so both error paths look the same on this screen.
     */
    override fun showErrorMessage(title: String, message: String) {
        showError(title, message)
    }

    /**
     * The apply button ends the screen through the presenter's cancel() rather than saving
     * anything here.
     */
    @OnClick(R.id.applyLayout)
    fun onApplyClick() = presenter.cancel()

    override fun getState(): Int = R.layout.group_activity

    companion object {

        const val EXTRA_INSPECTION_ID = "extra_inspection_id"
        const val EXTRA_GROUP_ID = "extra_group_id"
        const val EXTRA_IS_UNSENT_INSPECTION = "extra_is_unsent_inspection"
        const val EXTRA_IS_EDITABLE = "extra_is_editable"

        /**
         * Writes the extras under the same keys onStateChanged reads. For example, (ctx, 42L,
         * "g1", true, false) gives parentId 42, fieldCode "g1", inspectionEnabled true and
         * required false.
         */
        fun createIntent(context: Context, inspectionId: Long, groupId: String,
                         isUnsentInspection: Boolean, isEditable: Boolean): Intent =
            context.intentFor<GroupActivity>(
                    EXTRA_INSPECTION_ID to inspectionId,
                    EXTRA_GROUP_ID to groupId,
                    EXTRA_IS_UNSENT_INSPECTION to isUnsentInspection,
                    EXTRA_IS_EDITABLE to isEditable)
    }
}
