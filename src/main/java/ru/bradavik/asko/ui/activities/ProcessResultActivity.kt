/*
 * Lists the step results of a process in a RecyclerView, with a progress bar shown while they
 * load. onStateChanged injects dependencies, sets the toolbar and title, and copies the intent
 * extras into a StepsPresenter. It then builds a ProcessResultRecyclerAdapter whose callbacks
 * forward item moves, open taps and sets of selected steps back to the presenter. After
 * bindPresenter, the presenter switches the screen between showLoading and showSteps. finish is
 * routed to presenter.openProcess().
 */
package ru.bradavik.asko.ui.activities

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import butterknife.BindView
import com.google.gson.Gson
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.model.StepResultModel
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PluralFormatter
import ru.bradavik.asko.navigation.DetailNavigator
import ru.bradavik.asko.presenter.StepsPresenter
import ru.bradavik.asko.views.ProcessResultView
import ru.bradavik.asko.ui.adapters.ProcessResultRecyclerAdapter

class ProcessResultActivity : PresenterActivity<StepsPresenter, DetailNavigator, ProcessResultView>(), ProcessResultView {

    @Inject
    lateinit var presenter: StepsPresenter
    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Created in onStateChanged before the recycler view receives it; calling showSteps earlier
     * would throw.
     */
    lateinit var adapter: ProcessResultRecyclerAdapter

    /**
     * Keys for the extras read in onStateChanged. A sender must use these exact string values, or
     * the reads return 0L, false or null.
     */
    companion object {

        private const val EXTRA_PROCESS_MODEL = "extra_process_model"
        private const val EXTRA_WITH_STEPS = "extra_with_steps"
        private const val EXTRA_IS_RETAKE = "extra_is_retake"
        private const val EXTRA_INSPECTION_ID = "extra_inspection_id"
        private const val EXTRA_PROCESS_HASH = "extra_process_hash"
        private const val EXTRA_IS_NEW_INSPECTION = "extra_is_new_inspectoin"
        private const val EXTRA_IS_OFFLINE = "extra_is_offline"
        private const val EXTRA_PROCESS_DATA = "extra_process_data"

    }

    override fun getState(): Int = R.layout.inspection_result_activity

    override fun onStateChanged() {
        appComponent.inject(this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        // The title comes from localized strings and is set before the presenter is bound.
        title = resourceProvider.processResultTitle

        val processHash = intent.getStringExtra(EXTRA_PROCESS_HASH)
        presenter.processHash = processHash
        presenter.processId = intent.getLongExtra(EXTRA_INSPECTION_ID, 0L)
        presenter.editable = intent.getBooleanExtra(EXTRA_IS_NEW_INSPECTION, false)
        presenter.draft = intent.getBooleanExtra(EXTRA_IS_OFFLINE, false)
        // filter and processModel are decoded by Gson from JSON strings. An absent extra gives a
        // null string and therefore a null value.
        presenter.filter = Gson().fromJson(intent.getStringExtra(EXTRA_PROCESS_DATA), ProcessDataModel::class.java)
        presenter.processModel = Gson().fromJson<ProcessModel>(intent.getStringExtra(EXTRA_PROCESS_MODEL), ProcessModel::class.java)
        presenter.submitted = intent.getBooleanExtra(EXTRA_WITH_STEPS, false)
        presenter.locked = intent.getBooleanExtra(EXTRA_IS_RETAKE, false)
        // The two nulls and the ImageLoader built on this activity fill positional constructor
        // slots. The lambdas turn a drag from one position to another, an open tap and a set of
        // selected step strings into presenter calls.
        adapter = ProcessResultRecyclerAdapter(
                LayoutInflater.from(this),
                null,
                ImageLoader(this),
                null,
                { fromPosition: Int, toPosition: Int -> presenter.onItemMoved(fromPosition, toPosition) },
                { presenter.onOpenClick() },
                { selectedSteps: Set<String> -> presenter.sendSelectedSteps(selectedSteps) },
                PluralFormatter(), resourceProvider)
        // The layout manager and adapter are attached before binding, so rows can appear as soon
        // as the presenter calls showSteps.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        bindPresenter(presenter, DetailNavigator(this), this)
    }

    override fun showLoading() {
        recyclerView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Does not call the base finish; any finish() call on this activity goes to
     * presenter.openProcess() instead.
     */
    override fun finish() {
        presenter.openProcess()
    }

    override fun showSteps(stepViewModels: List<StepResultModel>) {
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // The whole list is handed over at once, and every row is redrawn rather than updated one
        // by one.
        adapter.setItems(stepViewModels)
        adapter.notifyDataSetChanged()
    }


}
