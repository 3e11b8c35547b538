/*
 * Shows the process types of one inspection as tappable tiles, and sends the complete,
 * continue-later and retry buttons to a ProcessListPresenter. createIntent packs the inspection
 * id, several flags and the process list, as Gson JSON, into an intent. onStateChanged unpacks
 * those extras onto the injected presenter and binds it with an InspectionNavigator3. From then on
 * the presenter calls back into the ServicesView methods. It uses them to switch between the
 * content, progress and error states, to fill the tile area either as one column or in two-column
 * rows, and to show, hide or lock the complete button. Orientation changes are also passed to the
 * presenter.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.internals.AnkoInternals
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.navigation.InspectionNavigator3
import ru.bradavik.asko.presenter.ProcessListPresenter
import ru.bradavik.asko.views.ServicesView
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.k.TextUtils2

class SelectProcessTypeActivity : PresenterActivity<ProcessListPresenter,
        InspectionNavigator3, ServicesView>(), ServicesView {

    companion object {
        /**
         * Gson writes a null process list as the JSON text null. onStateChanged parses that back
         * to null, so presenter.items is left untouched. FLAG_ACTIVITY_CLEAR_TOP brings an
         * instance already in the task to the front and finishes the activities above it.
         */
        fun createIntent(context: Context, inspectionId: Long, isOffline: Boolean = false, isNew: Boolean = true, processes: List<ProcessModel>? = null, isReadyForExpertise: Boolean = false): Intent =
                AnkoInternals.createIntent(context, SelectProcessTypeActivity::class.java, arrayOf(
                        Pair("extra_inspection_id", inspectionId),
                        Pair("extra_is_offline", isOffline),
                        Pair("extra_is_new", isNew),
                        Pair("extra_processes_json", Gson().toJson(processes)),
                        Pair("extra_is_ready_for_expertise", isReadyForExpertise))).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
    }

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.scrollView)
    lateinit var scrollView: ScrollView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View

    @BindView(R.id.processItemsLayout)
    lateinit var processItemsLayout: LinearLayout

    @BindView(R.id.completeProcessLayout)
    lateinit var completeProcessView: View

    @BindView(R.id.continueLateLayout)
    lateinit var continueLateView: View

    lateinit var presenter: ProcessListPresenter

    lateinit var imageLoader: ImageLoader

    /**
     * A process that is not multi and is already ready gets the completed layout, with no click
     * handling. Any other process gets the selectable layout, whose click reports its position to
     * the presenter. Both layouts are inflated without a parent, so the caller supplies the layout
     * params. The root of each layout has to be a LinearLayout for the final cast to work.
     */
    private fun createProcessView(position: Int, process: ProcessModel): LinearLayout {
        val view: View
        if (!process.multi && process.isReady) {
            view = layoutInflater.inflate(R.layout.select_completed_process_type_view, null, false)
            view.setClickable(false)
        } else {
            view = layoutInflater.inflate(R.layout.select_process_type_view, null, false)
            view.setEnabled(true)
            view.setOnClickListener { presenter.onItemClick(position) }
        }
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val textView = view.findViewById<TextView>(R.id.textView)
        val iconUrl = process.icon
        imageLoader.loadImage(iconUrl, imageView)
        textView.setText(process.name)
        return view as LinearLayout
    }

    override fun showServices(processes: List<ProcessModel>) {
        var rightLayout: LinearLayout? = null
        var leftLayout: LinearLayout? = null
        // With five processes, indices 0, 2 and 4 each inflate a new row and take its left slot,
        // while 1 and 3 take the right slot of the row before them. The third row's right slot
        // therefore stays empty.
        processes.forEachIndexed { i: Int, processModel: ProcessModel ->
            val processView = createProcessView(i, processModel)
            processView.setWeightSum(1f)
            // Items are laid out in rows of two: left column, then right column
            val orientationType = i % 2
            if (orientationType == 0) {
                val layout = layoutInflater.inflate(
                        R.layout.select_process_type_horizontal_layout, null, false)
                processItemsLayout.addView(layout)
                leftLayout = layout.findViewById(R.id.leftLayout)
                rightLayout = layout.findViewById(R.id.rightLayout)
            }
            if (orientationType == 0) {
                leftLayout?.addView(processView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F))
            } else if (orientationType == 1) {
                rightLayout?.addView(processView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F))
            }
        }
    }

    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        title = "Новый осмотр"
        appComponent.injectSelectProcessTypeActivity(this)
        val configuration = resources.configuration
        // Set from the current orientation here; later rotations arrive through
        // onConfigurationChanged.
        presenter.viewMode = configuration.orientation
        // Missing extras fall back to id 0 and to false for every flag, including editable,
        // whereas createIntent defaults isNew to true.
        presenter.processId = intent.getLongExtra("extra_inspection_id", 0L)
        presenter.archived = intent.getBooleanExtra("extra_is_offline", false)
        presenter.editable = intent.getBooleanExtra("extra_is_new", false)
        presenter.isReadyForExpertise = intent.getBooleanExtra("extra_is_ready_for_expertise", false)
        val list: List<ProcessModel>? = Gson().fromJson<List<ProcessModel>>(
                intent.getStringExtra("extra_processes_json"), object : TypeToken<List<ProcessModel>>() {}.type)
        if (list != null) {
            presenter.items = list
        }
        // Bound last, after every presenter field above has been set from the intent.
        bindPresenter((presenter), InspectionNavigator3(this), this as ServicesView)
    }

    /**
     * Single-column variant: tiles go straight into processItemsLayout. Like showServices it only
     * appends, and hideServices is what empties the area.
     */
    override fun showServiceList(processes: List<ProcessModel>) {
        processes.forEachIndexed { position, processModel ->
            val processView = createProcessView(position, processModel)
            processItemsLayout.addView(processView)
        }
    }

    /**
     * onInit, getScreenName and showServiceItem each leave exactly one of the content, progress
     * and error views visible; this one shows the content.
     */
    override fun onInit() {
        scrollView.setVisibility(View.VISIBLE)
        errorLayout.setVisibility(View.GONE)
        progressBar.setVisibility(View.GONE)
    }

    /**
     * Progress state: only the progress bar is visible.
     */
    override fun getScreenName() {
        scrollView.setVisibility(View.GONE)
        errorLayout.setVisibility(View.GONE)
        progressBar.setVisibility(View.VISIBLE)
    }

    /**
     * Error state: the title and message are written into the error layout, which is shown in
     * place of the content.
     */
    override fun showServiceItem(title: String, textError: String) {
        scrollView.setVisibility(View.GONE)
        errorLayout.setVisibility(View.VISIBLE)
        progressBar.setVisibility(View.GONE)
        errorTitleText.setText(title)
        errorText.setText(textError)
    }

    override fun hideServices() {
        processItemsLayout.removeAllViews()
    }

    /**
     * finish() is routed to presenter.openProcess, and super.finish is not called here, so calling
     * it does not close the activity by itself.
     */
    override fun finish() {
        presenter.openProcess()
    }

    @OnClick(R.id.completeProcessLayout)
    fun onCompleteProcessClick() {
        presenter.refreshProcess()
    }

    @OnClick(R.id.continueLateLayout)
    fun onContinueLateClick() {
        presenter.openDetails()
    }

    /**
     * Visibility and locking are set independently. A locked button can stay visible but stops
     * taking clicks, and it gets the lock alpha and lock background from resources.
     */
    override fun setServiceFlags(showComplete: Boolean, locked: Boolean) {
        if (showComplete) {
            completeProcessView?.setVisibility(View.VISIBLE)
        } else {
            completeProcessView?.setVisibility(View.GONE)
        }
        if (locked) {
            completeProcessView?.setClickable(false)
            completeProcessView?.setAlpha(TextUtils2.getFloatDimen(this as android.content.Context, R.dimen.select_process_type_lock_complete_button_alpha))
            completeProcessView?.setBackground(resources.getDrawable(R.drawable.select_process_type_lock_complete_button))
        } else {
            completeProcessView?.setClickable(true)
            completeProcessView?.setAlpha(TextUtils2.getFloatDimen(this as android.content.Context, R.dimen.select_process_type_complete_button_alpha))
            completeProcessView?.setBackground(resources.getDrawable(R.drawable.select_process_type_complete_process_button))
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        // A null configuration is ignored; otherwise the new orientation goes to the presenter.
        configuration?.let { presenter.applyViewMode(configuration.orientation) }
    }

    override fun getState(): Int
        = R.layout.select_process_type_activity

    @OnClick(R.id.repeatLayout)
    fun onReloadClick() {
        presenter.reload()
    }
}
