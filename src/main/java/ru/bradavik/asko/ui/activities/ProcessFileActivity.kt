/*
 * Hosts one list screen that runs in one of two modes, picked by an int extra: a process result
 * form or a step selection form. The companion factories write the mode and its inputs into the
 * intent, turning models into JSON with Gson. onStateChanged reads them back, fills in the
 * matching injected presenter and keeps it in presenter. The recycler adapter draws the rows and
 * forwards date picks, submits, step selections, cancels and other events to that presenter, which
 * updates the screen through displayItems, showContent and showProgress.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.InstructionResultModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PluralFormatter
import ru.bradavik.asko.navigation.ProcessNavigator
import ru.bradavik.asko.presenter.AbstractFormPresenter
import ru.bradavik.asko.presenter.ProcessPresenter
import ru.bradavik.asko.presenter.ProcessStepsPresenter
import ru.bradavik.asko.views.ItemsView
import ru.bradavik.asko.ui.adapters.ProcessFileRecyclerAdapter
import javax.inject.Inject

/**
 * Screen that shows process file items, either for a process result or for selecting process steps.
 */
class ProcessFileActivity : PresenterActivity<AbstractFormPresenter, ProcessNavigator, ItemsView>(), ItemsView {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * contentLayout stays visible in both showContent and showProgress, while errorLayout is
     * hidden by both.
     */
    @BindView(R.id.contentLayout)
    lateinit var contentLayout: View
    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View
    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView
    @BindView(R.id.errorText)
    lateinit var errorText: TextView
    @BindView(R.id.repeatLayout)
    lateinit var repeatLayout: View

    /**
     * Visible only after showProgress; showContent and displayItems hide it again.
     */
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    /**
     * Both presenters are injected on every start, but only one is configured and used, depending
     * on the screen type.
     */
    @Inject
    lateinit var processResultFilePresenter: ProcessPresenter

    @Inject
    lateinit var selectStepProcessFilePresenter: ProcessStepsPresenter

    /**
     * Holds whichever presenter the screen type chose. The adapter callbacks read this property
     * when they fire, so they reach that chosen presenter.
     */
    lateinit var presenter: AbstractFormPresenter

    /**
     * Supplies the toolbar title and is also handed to the adapter.
     */
    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @Inject
    lateinit var presenterConfiguration: AppSchedulers

    /**
     * Set near the end of onStateChanged; displayItems relies on it being assigned before the
     * presenter delivers items.
     */
    lateinit var adapter: ProcessFileRecyclerAdapter

    override fun onStateChanged() {
        // Injection must run first, because the presenter fields read just below are filled by it.
        appComponent.inject(this@ProcessFileActivity)
        // An intent without this extra falls back to the process mode.
        val screenType = intent.getIntExtra(EXTRA_SCREEN_TYPE, SCREEN_TYPE_PROCESS)
        // Only these two branches assign presenter, and the rest of the method reads it, so a new
        // screen type needs its own branch here.
        when (screenType) {
            SCREEN_TYPE_PROCESS -> {
                presenter = processResultFilePresenter

                processResultFilePresenter.processHash = (intent.getStringExtra(EXTRA_PROCESS_HASH))
                // getLongExtra returns 0 when the id extra is absent.
                processResultFilePresenter.processId = (intent.getLongExtra(EXTRA_INSPECTION_ID, 0))
                processResultFilePresenter.offline = (intent.getBooleanExtra(EXTRA_IS_NEW_INSPECTION, false))
                processResultFilePresenter.autoSync = (intent.getBooleanExtra(EXTRA_IS_OFFLINE, false))
                // The factory stored processData with Gson().toJson. A null model was written as
                // the text "null", and fromJson reads that back as null, so requestOptions can be
                // null.
                processResultFilePresenter.requestOptions = (Gson().fromJson(intent.getStringExtra(EXTRA_PROCESS_DATA),
                        ProcessDataModel::class.java))
                processResultFilePresenter.processModel = (Gson().fromJson(intent.getStringExtra(EXTRA_PROCESS_MODEL),
                        ProcessModel::class.java))
                processResultFilePresenter.skipValidation = (intent.getBooleanExtra(EXTRA_WITH_STEPS, false))
                processResultFilePresenter.debugMode = (intent.getBooleanExtra(EXTRA_IS_RETAKE, false))
                processResultFilePresenter.stepName = this@ProcessFileActivity.getString(R.string.app_name)
            }
            SCREEN_TYPE_STEPS -> {

                // Step mode reads its own set of keys, but shares the inspection id and process
                // model keys with process mode.
                selectStepProcessFilePresenter.inspectionIdValue = intent.getLongExtra(EXTRA_INSPECTION_ID, 0)
                selectStepProcessFilePresenter.useCurrentInspection = intent.getBooleanExtra(EXTRA_IS_UNSENT_INSPECTION, false)
                selectStepProcessFilePresenter.longValue = intent.getLongExtra(EXTRA_PROCESS_ID, 0)
                selectStepProcessFilePresenter.processOptions = Gson().fromJson(intent.getStringExtra(EXTRA_NEW_PROCESS_DATA), ProcessDataModel::class.java)
                selectStepProcessFilePresenter.processModel = Gson().fromJson(intent.getStringExtra(EXTRA_PROCESS_MODEL), ProcessModel::class.java)
                // If the extra is missing, stepIndex is 2.
                selectStepProcessFilePresenter.stepIndex = intent.getIntExtra(EXTRA_OFFLINE_MODE, 2)
                selectStepProcessFilePresenter.processResultModel = Gson().fromJson(intent.getStringExtra(EXTRA_PROCESS_RESULT_MODEL), ProcessResultModel::class.java)
                // The screen counts as editable unless the intent says otherwise.
                selectStepProcessFilePresenter.editable = intent.getBooleanExtra(EXTRA_IS_EDITABLE, true)

                // Assigned only after all fields are set, so the presenter is fully filled in
                // before anything below uses it.
                presenter = selectStepProcessFilePresenter
            }
        }

        setupToolbar(mToolbar)
        showHomeAsUp()
        setTitle(resourceProvider.processFileTitle)

        // Build the list adapter
        val inflater = LayoutInflater.from(this@ProcessFileActivity)
        // A local val that shadows the adapter property. The property is assigned from it a few
        // lines later.
        val adapter = ProcessFileRecyclerAdapter(inflater,
                imageLoader = ImageLoader(this@ProcessFileActivity),
                dateSelectListener = { time, isFrom -> presenter.onDateSelected(time, isFrom) },
                submitListener = { presenter.onSubmit() },
                stepsSelectListener = { selectedSteps -> presenter.onFieldsChanged(selectedSteps) },
                cancelListener = { presenter.onCancel() },
                pluralFormatter = PluralFormatter(),
                resourceProvider = resourceProvider,
                presenterConfiguration = presenterConfiguration,
                adapterEventListener = { presenter.onAdapterEvent(it) })
        recyclerView.layoutManager = LinearLayoutManager(this@ProcessFileActivity)
        recyclerView.adapter = adapter
        this@ProcessFileActivity.adapter = adapter

        // Runs last, once the presenter, toolbar and adapter are ready, and links them with a
        // navigator built on this activity.
        bindPresenter(presenter, ProcessNavigator(this@ProcessFileActivity), this@ProcessFileActivity)
    }

    override fun onHomePressed() {
        // The toolbar home button calls the presenter and does nothing else here.
        presenter.onRefresh()
    }

    override fun displayItems(instructionResultModels: List<InstructionResultModel>,
                             allItemsFlagged: Boolean,
                             showSwitch: Boolean) {
        // Switches the list back into view before loading the new rows.
        showContent()
        adapter.setItems(instructionResultModels, allItemsFlagged, showSwitch)
        // Signals a full data change, so every row is redrawn with the new items and flags.
        adapter.notifyDataSetChanged()
    }

    override fun showContent() {
        // Content and progress share contentLayout; they differ only in which of progressBar and
        // recyclerView is shown.
        errorLayout.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        // Hides the list while loading, so old rows are not shown under the progress bar.
        errorLayout.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only if the presenter ends it.
        presenter.onRefresh()
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.onStart()
    }

    /**
     * Returns the layout resource for this screen to the base activity.
     */
    override fun getState(): Int = R.layout.process_file_activtiy

    /**
     * The keys are private, so intents for this screen come only from the two factories below, and
     * each factory writes exactly one screen type.
     */
    companion object {
        private val EXTRA_INSPECTION_ID = "extra_inspection_id"
        private val EXTRA_PROCESS_HASH = "extra_process_hash"
        private val EXTRA_IS_NEW_INSPECTION = "extra_is_new_inspection"
        private val EXTRA_IS_OFFLINE = "extra_is_offline"
        private val EXTRA_PROCESS_DATA = "extra_process_data"
        private val EXTRA_PROCESS_MODEL = "extra_process_model"
        private val EXTRA_WITH_STEPS = "extra_with_steps"
        private val EXTRA_IS_RETAKE = "extra_is_retake"
        private val EXTRA_IS_EDITABLE = "extra_is_editable"

        private val EXTRA_PROCESS_ID = "extra_process_id"
        private val EXTRA_NEW_PROCESS_DATA = "extra_new_process_data"
        /**
         * In step mode this key carries the step index, not an offline flag.
         */
        private val EXTRA_OFFLINE_MODE = "extra_offline_mode"
        private val EXTRA_IS_UNSENT_INSPECTION = "extra_is_unsent_inspection"
        private val EXTRA_PROCESS_RESULT_MODEL = "extra_process_result_model"

        /**
         * Decides which branch onStateChanged takes; 1 is process mode and 2 is step mode.
         */
        private val EXTRA_SCREEN_TYPE = "extra_screen_type"
        private val SCREEN_TYPE_PROCESS = 1
        private val SCREEN_TYPE_STEPS = 2

        // Creates an intent that opens the process result screen
        fun newProcessIntent(context: Context, inspectionId: Long, processHash: String,
                          isNewInspection: Boolean,
                          isOffline: Boolean,
                          processData: ProcessDataModel?,
                          processModel: ProcessModel,
                          withSteps: Boolean,
                          isRetake: Boolean): Intent = context.intentFor<ProcessFileActivity>(
                Pair(EXTRA_SCREEN_TYPE, SCREEN_TYPE_PROCESS),
                Pair(EXTRA_PROCESS_HASH, processHash),
                Pair(EXTRA_INSPECTION_ID, inspectionId),
                Pair(EXTRA_IS_NEW_INSPECTION, isNewInspection),
                Pair(EXTRA_IS_OFFLINE, isOffline),
                Pair(EXTRA_PROCESS_DATA, Gson().toJson(processData)),
                Pair(EXTRA_PROCESS_MODEL, Gson().toJson(processModel)),
                Pair(EXTRA_WITH_STEPS, withSteps),
                Pair(EXTRA_IS_RETAKE, isRetake))

        // Creates an intent that opens the step selection screen
        fun newStepsIntent(context: Context, inspectionId: Long,
                                        isUnsentInspection: Boolean,
                                        processId: Long,
                                        processData: ProcessDataModel?,
                                        processModel: ProcessModel,
                                        stepIndex: Int,
                                        processResultModel: ProcessResultModel,
                                        editable: Boolean): Intent = context.intentFor<ProcessFileActivity>(
                Pair(EXTRA_SCREEN_TYPE, SCREEN_TYPE_STEPS),
                Pair(EXTRA_INSPECTION_ID, inspectionId),
                Pair(EXTRA_IS_UNSENT_INSPECTION, isUnsentInspection),
                Pair(EXTRA_PROCESS_ID, processId),
                Pair(EXTRA_NEW_PROCESS_DATA, Gson().toJson(processData)),
                Pair(EXTRA_PROCESS_MODEL, Gson().toJson(processModel)),
                Pair(EXTRA_OFFLINE_MODE, stepIndex),
                Pair(EXTRA_PROCESS_RESULT_MODEL, Gson().toJson(processResultModel)),
                Pair(EXTRA_IS_EDITABLE, editable))
    }
}
