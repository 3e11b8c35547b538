/*
 * Runs one step of a dynamic form for an inspection process. `create` puts the ids, the step
 * names, two flags and a JSON form of the process model into the intent. `onStateChanged` hands
 * these to `DynamicFormPresenter` and then binds it with a `ProcessTutorialNavigator`. The
 * presenter sends back a `FormView`, which `showDynamicUI` turns into views, and the Next button
 * calls `presenter.submit()`.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.support.v7.widget.Toolbar
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.presenter.DynamicFormPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.ProcessTutorialNavigator
import ru.bradavik.asko.views.NewInspectionProcessContract
import ru.bradavik.asko.ui.fields.FormView
import javax.inject.Inject

class NewInspectionProcessActivity :
    PresenterActivity<DynamicFormPresenter, ProcessTutorialNavigator, NewInspectionProcessContract>(),
    NewInspectionProcessContract {

    @Inject
    lateinit var presenter: DynamicFormPresenter

    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @BindView(R.id.dynamicLayout)
    lateinit var dynamicLayout: LinearLayout

    @BindView(R.id.mToolbar)
    lateinit var mToolbar: Toolbar

    companion object {
        /**
         * These keys link `create` to the reads in `onStateChanged`; a key changed in one place
         * alone makes the value fall back to its default.
         */
        private val INSPECTION_ID_KEY = "extra_inspection_id"
        private val PROCESS_STEPS_KEY = "extra_process_steps"
        private val IS_NEW_INSPECTION_KEY = "extra_is_new_inspection"
        private val IS_OFFLINE_KEY = "extra_is_offline"
        private val OLD_PROCESS_ID_KEY = "extra_old_process_id"
        private val PROCESS_MODEL_KEY = "extra_process_model"

        fun create(context: Context, inspectionId: Long, processSteps: Array<String>?,
                   isNewInspection: Boolean, isOffline: Boolean, oldProcessId: Long,
                   processModel: ProcessModel) =
            context.intentFor<NewInspectionProcessActivity>(
                INSPECTION_ID_KEY to inspectionId, PROCESS_STEPS_KEY to processSteps,
                IS_NEW_INSPECTION_KEY to isNewInspection, IS_OFFLINE_KEY to isOffline,
                OLD_PROCESS_ID_KEY to oldProcessId, PROCESS_MODEL_KEY to Gson().toJson(processModel))
    }

    override fun getState() = R.layout.new_inspection_process_activity

    @OnClick(R.id.nextLayout)
    fun onNextLayoutClick() {
        presenter.submit()
    }

    /**
     * The contract's progress and content states do nothing on this screen.
     */
    override fun showContent() {}

    override fun showProgress() {}

    /**
     * Existing views are removed first, so each new form replaces the old one instead of being
     * added below it.
     */
    override fun showDynamicUI(dynamicUI: FormView) {
        dynamicLayout.removeAllViews()
        dynamicLayout.addView(dynamicUI.buildView(this))
    }

    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        getAppComponent().inject(this)

        title = resourceProvider.newInspectionProcessScreenTitle

        presenter.run {
            // The inspection id goes to `setProcessId` and the old process id to `setFormId`; a
            // missing id becomes 0 and a missing flag becomes false.
            setProcessId(intent.getLongExtra(INSPECTION_ID_KEY, 0))
            // If `create` received a null array, this passes null too.
            setFieldIds(intent.getStringArrayExtra(PROCESS_STEPS_KEY))
            setAllowEdit(intent.getBooleanExtra(IS_NEW_INSPECTION_KEY, false))
            setAllowSkip(intent.getBooleanExtra(IS_OFFLINE_KEY, false))
            setFormId(intent.getLongExtra(OLD_PROCESS_ID_KEY, 0))
            // The process model is rebuilt from the JSON string that `create` made with Gson.
            setProcessModel(Gson().fromJson(intent.getStringExtra(PROCESS_MODEL_KEY), ProcessModel::class.java))
        }

        bindPresenter(presenter, ProcessTutorialNavigator(this), this)
    }
}
