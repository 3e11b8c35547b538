/*
 * Edit screen for a group of dynamic form fields, driven by DynamicFieldPresenter with a
 * ResultNavigator2. onStateChanged injects dependencies, sets a localized title and copies the
 * extras from createIntent into the presenter. It then binds the presenter with this activity as
 * the view. The presenter switches the screen between progress, content and two error states, and
 * the form it builds is placed into groupLayout. The apply and reload buttons hand control back to
 * the presenter through processField and reloadField.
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
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.ResultNavigator2
import ru.bradavik.asko.presenter.DynamicFieldPresenter
import ru.bradavik.asko.ui.fields.FormView
import ru.bradavik.asko.views.GroupEditView

class GroupEditActivity : PresenterActivity<DynamicFieldPresenter, ResultNavigator2, GroupEditView>(), GroupEditView {

    override fun onStateChanged() {
        // Must come before any use of resourceProvider and presenter, both lateinit fields filled
        // by injection.
        appComponent.inject(this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        setTitle(resourceProvider.groupEditScreenTitle)
        // The inspection id extra goes into dynamicFieldId and the group id into fieldValue. A
        // missing id reads as 0 and a missing flag as false. All of these are set before
        // bindPresenter, so the presenter has them when it is bound.
        presenter.dynamicFieldId = intent.getLongExtra(EXTRA_INSPECTION_ID, 0)
        presenter.fieldValue = intent.getStringExtra(EXTRA_GROUP_ID)
        presenter.inspectionEnabled = intent.getBooleanExtra(EXTRA_IS_UNSENT_INSPECTION, false)
        bindPresenter(presenter, ResultNavigator2(this, null), this)
    }

    @BindView(R.id.groups_layout)
    lateinit var groupLayout: LinearLayout

    override fun showDynamicUI(dynamicUI: FormView) {
        // Removing the old views first keeps a single form in the layout across repeated calls.
        groupLayout.removeAllViews()
        groupLayout.addView(dynamicUI.buildView(this))
    }

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.progressBar)
    lateinit var  progressBar: ProgressBar

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: LinearLayout

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    @BindView(R.id.errorLayout)
    lateinit var errorLayout: View

    /**
     * The retry block: the two error methods differ only in whether they show it.
     */
    @BindView(R.id.reloadLayout)
    lateinit var repeatLayout: View

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @Inject
    lateinit var presenter: DynamicFieldPresenter

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    override fun showContent() {
        errorLayout.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        errorLayout.visibility = View.GONE
        contentLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Unlike showErrorMessage, this variant shows the reload block, so the user can retry through
     * onReloadClick.
     */
    override fun showError(title: String, text: String) {
        errorLayout.visibility = View.VISIBLE
        repeatLayout.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        errorTitleText.text = title
        errorText.text = text
    }

    /**
     * Uses the same error block as showError but hides the reload block, leaving no retry button.
     */
    override fun showErrorMessage(title: String, message: String) {
        errorLayout.visibility = View.VISIBLE
        repeatLayout.visibility = View.GONE
        contentLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        errorTitleText.text = title
        errorText.text = message
    }

    @OnClick(R.id.applyLayout)
    fun onApplyLayoutClick() = presenter.processField()

    @OnClick(R.id.reloadLayout)
    fun onReloadClick() = presenter.reloadField()

    override fun getState(): Int = R.layout.group_edit_activity

    companion object {

        const val EXTRA_INSPECTION_ID = "extra_inspection_id"
        const val EXTRA_GROUP_ID = "extra_group_id"
        const val EXTRA_IS_UNSENT_INSPECTION = "extra_is_unsent_inspection"

        /**
         * Keys match those read in onStateChanged. For example, (ctx, 7L, "g2", false) gives
         * dynamicFieldId 7, fieldValue "g2" and inspectionEnabled false.
         */
        fun createIntent(context: Context, inspectionId: Long,
                         groupId: String, isUnsentInspection: Boolean): Intent =
            context.intentFor<GroupEditActivity>(
                    EXTRA_INSPECTION_ID to inspectionId,
                    EXTRA_GROUP_ID to groupId,
                    EXTRA_IS_UNSENT_INSPECTION to isUnsentInspection)
    }
}
