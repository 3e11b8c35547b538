/*
 * Hosts the new inspection screen and switches among three mutually exclusive states: progress,
 * content and error. Once dependencies are injected, the title comes from the localized strings
 * and the presenter is bound with a navigator that places screens in `contentLayout`. Public
 * helpers let other code read and save field values and group models through the presenter. Both
 * the back button and `finish()` go to `presenter.openInspection()`; only `finishWithResult`
 * closes the activity.
 */
package ru.bradavik.asko.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.OnClick
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.presenter.InspectionListPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.InspectionNavigator2
import ru.bradavik.asko.views.BaseView
import javax.inject.Inject

class NewInspectionActivity : PresenterActivity<InspectionListPresenter, InspectionNavigator2, BaseView>(), BaseView {

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @Inject
    lateinit var presenter: InspectionListPresenter

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.errorLayout)
    lateinit var errorLayout: View

    @BindView(R.id.repeatLayout)
    lateinit var repeatLayout: View

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: FrameLayout

    @BindView(R.id.mToolbar)
    lateinit var mToolbar: Toolbar

    companion object {
        fun create(context: Context): Intent =
            context.intentFor<NewInspectionActivity>()
    }

    override fun getState() = R.layout.new_inspection_activity

    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        getAppComponent().inject(this)

        // The title is read after `inject`, because `resourceProvider` is a lateinit field filled
        // by injection.
        title = resourceProvider.newInspection

        // The navigator gets `R.id.contentLayout` as its container, so the screens it opens appear
        // in the content area.
        bindPresenter(presenter, InspectionNavigator2(this, R.id.contentLayout), this)
    }

    /**
     * Each of the three show methods makes one layout visible and hides the other two.
     */
    fun showProgress() {
        progressBar.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    fun showContent() {
        contentLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    /**
     * The retry button shows by default; pass false for errors that cannot be retried.
     */
    fun showError(title: String, reason: String, repeatVisible: Boolean = true) {
        errorLayout.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        errorTitleText.text = title
        errorText.text = reason
        if (repeatVisible) {
            repeatLayout.visibility = View.VISIBLE
        } else {
            repeatLayout.visibility = View.GONE
        }
    }

    /**
     * Returns the presenter's field values for the given category.
     */
    fun loadValueFields(category: String): List<FieldValueModel> =
        presenter.getValueFields(category)

    fun saveValueFields(category: String, valueFields: List<FieldValueModel>) {
        presenter.setValueFields(category, valueFields)
    }

    /**
     * Passes the inspection id, the temperature group flag, the groups and the stage to
     * `presenter.loadInspection`.
     */
    fun saveGroupModels(inspectionId: Long, hasTemperatureGroup: Boolean, groupModels: List<GroupModel>, stage: Int) {
        presenter.loadInspection(inspectionId, hasTemperatureGroup, groupModels, stage)
    }

    /**
     * Calls `super.finish()` to get past the overridden `finish()` below, so RESULT_OK is set and
     * the activity really closes.
     */
    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.refresh()
    }

    override fun onBackPressed() {
        presenter.openInspection()
    }

    /**
     * Any `finish()` call, including ones from the framework or helpers, goes to the presenter
     * instead of closing the activity.
     */
    override fun finish() {
        presenter.openInspection()
    }
}
