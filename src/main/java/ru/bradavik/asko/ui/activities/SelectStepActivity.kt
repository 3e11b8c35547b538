/*
 * Lets the user tick which steps of an inspection to keep. onStateChanged reads the inspection id,
 * template id, two Gson-encoded models, a mode, a group id and a required-step array from the
 * launch Intent. It assigns them to the injected InspectionStepsPresenter and then binds that
 * presenter with a ProcessTutorialNavigator2. The presenter then calls back to switch between
 * three panels (content, progress, error) and to supply the step list through showRecords.
 * Launches must go through createIntent so the extra keys and JSON shapes match what
 * onStateChanged reads.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.StepModel
import ru.bradavik.asko.navigation.ProcessTutorialNavigator2
import ru.bradavik.asko.presenter.InspectionStepsPresenter
import ru.bradavik.asko.views.RecordsView
import ru.bradavik.asko.ui.adapters.StepsCheckBoxRecyclerAdapter
import javax.inject.Inject

class SelectStepActivity : PresenterActivity<InspectionStepsPresenter, ProcessTutorialNavigator2, RecordsView>(), RecordsView {

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View
    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView
    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: LinearLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @Inject
    lateinit var presenter: InspectionStepsPresenter

    companion object {
        private val extraId = "extra_id"
        private val extraProcessId = "extra_process_id"
        private val extraProcessModel = "extra_process_model"
        private val extraNewProcessData = "extra_new_process_data"
        private val extraInnerInspectionId = "extra_inner_inspection_id"
        private val extraOfflineMode = "extra_offline_mode"
        private val EXTRA_REQUIRED_STEPS = "extra_required_steps"

        /**
         * Both models travel as Gson JSON strings, and a null processData is written as "null".
         * requiredSteps defaults to an empty array, so the extra is always present when this
         * builder is used.
         */
        fun createIntent(context: Context, inspectionId: Long, processId: Long, processData: ProcessDataModel?, processModel: ProcessModel,
                         mode: Int, innerInspectionId: Long, requiredSteps: Array<String> = emptyArray()): Intent = context.intentFor<SelectStepActivity>(
                extraId to inspectionId, extraProcessId to processId, extraNewProcessData to Gson().toJson(processData),
                extraProcessModel to Gson().toJson(processModel), extraOfflineMode to mode,
                extraInnerInspectionId to innerInspectionId, EXTRA_REQUIRED_STEPS to requiredSteps)
    }

    override fun onStateChanged() {
        // Injection has to come first: presenter is lateinit, and every assignment below would
        // throw if it were not yet injected.
        appComponent.inject(this)
        // Absent extras fall back to defaults: 0 for the ids and group id, and 2 for the mode.
        val id = intent.getLongExtra(extraId, 0)
        presenter.inspectionId = id

        val templateId = intent.getLongExtra(extraProcessId, 0)
        presenter.templateId = templateId

        val newProcessStr = intent.getStringExtra(extraNewProcessData)
        // A "null" string decodes back to a null ProcessDataModel, so processFilter can be null.
        val newProcess = Gson().fromJson(newProcessStr, ProcessDataModel::class.java)
        presenter.processFilter = newProcess

        val valueStr = intent.getStringExtra(extraProcessModel)
        val value = Gson().fromJson(valueStr, ProcessModel::class.java)
        presenter.processModel = value

        val offlineMode = intent.getIntExtra(extraOfflineMode, 2)
        presenter.mode = offlineMode

        val mulitplyId = intent.getLongExtra(extraInnerInspectionId, 0)
        presenter.groupId = mulitplyId

        // This is null only if the Intent was built without createIntent, which always puts at
        // least an empty array.
        val requiredSteps = intent.getStringArrayExtra(EXTRA_REQUIRED_STEPS)
        presenter.selectedIds = requiredSteps

        // Binding happens only after every presenter field above has been assigned.
        bindPresenter(presenter, ProcessTutorialNavigator2(this), this)
        setupToolbar(mToolbar)
        showHomeAsUp()
    }

    override fun getState(): Int {
        return R.layout.select_step_activity
    }

    /**
     * Shows the content panel and hides the progress bar and error panel; the three state methods
     * each leave exactly one panel visible.
     */
    override fun onOpen() {
        contentLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    /**
     * Shows only the progress bar.
     */
    override fun getScreenName() {
        errorLayout.visibility = View.GONE
        contentLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Shows only the error panel, filled with the given title and text; its repeatLayout button
     * leads to onReloadClick.
     */
    override fun showPairItem(title: String, text: String) {
        errorLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.GONE

        errorTitleText.text = title
        errorText.text = text

    }

    override fun showRecords(items: MutableList<StepModel>) {
        // A new layout manager and adapter are set on every call, so a later call replaces the
        // list rather than adding to it.
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Each checkbox toggle is forwarded to the presenter, which keeps the selection; the
        // adapter only reports changes.
        recyclerView.adapter = StepsCheckBoxRecyclerAdapter(this, items, checkListener = { presenter.selectItem(it) }, unCheckListener = { presenter.deselectItem(it) })
    }

    @OnClick(R.id.applyLayout)
    fun onApplyLayoutClick() {
        // Hands the current selection to the presenter to save.
        presenter.saveSelection()
    }

    @OnClick(R.id.repeatLayout)
    fun onReloadClick() {
        presenter.refresh()
    }

}
