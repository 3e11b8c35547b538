/*
 * Shows a screen that passes its launch arguments to a LocationPresenter and then shows either a
 * progress layout or an error layout with a retry control. createIntent packs ids, flags and
 * Gson-encoded models into intent extras. onStateChanged first injects dependencies and sets up
 * the toolbar. It then reads each extra back into a presenter property and only after that binds
 * the presenter with a FixingNavigator and this view. From then on the presenter drives the screen
 * through showTitle, showProgress and showError, and a tap on the repeat layout goes to
 * presenter.refresh().
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.FixingNavigator
import ru.bradavik.asko.presenter.LocationPresenter
import ru.bradavik.asko.views.ProcessGPSView

class ProcessGPSActivity : PresenterActivity<LocationPresenter, FixingNavigator, ProcessGPSView>(), ProcessGPSView {

    /**
     * Filled by appComponent.inject in onStateChanged, then given every intent value before
     * bindPresenter attaches it.
     */
    @Inject
    lateinit var presenter: LocationPresenter

    /**
     * Supplies the localized title that showError puts on the toolbar.
     */
    @Inject
    lateinit var resourceProvider: LocalizedStrings

    @Inject
    lateinit var networkHelper: ImageLoader

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.progressLayout)
    lateinit var progressLayout: View
    @BindView(R.id.errorLayout)
    lateinit var errorView: View
    @BindView(R.id.errorText)
    lateinit var errorText: TextView
    @BindView(R.id.repeatLayout)
    lateinit var repeatLayout: View

    /**
     * Each key is written by createIntent and read by onStateChanged under the same name. If the
     * two sides disagree, the read falls back to its default of 0, false or null.
     */
    companion object {
        private const val EXTRA_PROCESS_MODEL = "extra_process_model"
        private const val EXTRA_IS_RETAKE = "extra_is_retake"
        private const val EXTRA_REQUIRED_STEPS_JSON = "extra_required_steps_json"
        private const val EXTRA_GPS_LOW_DEMAND = "extra_gps_low_demand"
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_HASHES = "extra_hashes"
        private const val EXTRA_IS_NEW_INSPECTION = "extra_is_new_inspection"
        private const val EXTRA_IS_OFFLINE = "extra_is_offline"
        private const val EXTRA_PROCESS_DATA = "extra_process_data"

        // Object arguments are passed to the activity as JSON strings
        fun createIntent(context: Context,
                         id: Long,
                         hashes: Array<String>?,
                         isNewInspection: Boolean,
                         isOffline: Boolean,
                         processData: ProcessDataModel?,
                         processModel: ProcessModel,
                         isRetake: Boolean,
                         requiredSteps: List<String>,
                         gpsLowDemand: Boolean): Intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(
                                 context,
                                 ProcessGPSActivity::class.java,
                                 arrayOf<Pair<String, Any?>>(
                                         EXTRA_ID to id,
                                         EXTRA_HASHES to hashes,
                                         EXTRA_IS_NEW_INSPECTION to isNewInspection,
                                         EXTRA_IS_OFFLINE to isOffline,
                                         EXTRA_PROCESS_DATA to Gson().toJson(processData),
                                         EXTRA_PROCESS_MODEL to Gson().toJson(processModel),
                                         EXTRA_IS_RETAKE to isRetake,
                                         EXTRA_REQUIRED_STEPS_JSON to Gson().toJson(requiredSteps),
                                         EXTRA_GPS_LOW_DEMAND to gpsLowDemand))
    }

    override fun getState(): Int = R.layout.process_gps_activity

    override fun onStateChanged() {
        // Injection comes first because presenter and resourceProvider are lateinit and would
        // throw if read before being set.
        appComponent.inject(this)

        setupToolbar(mToolbar)
        showHomeAsUp()

        // The model travels as a JSON string and is decoded here by Gson into a ProcessModel.
        presenter.processModel = Gson().fromJson<ProcessModel>(intent.getStringExtra(EXTRA_PROCESS_MODEL), ProcessModel::class.java)


        // A missing extra yields 0 here, and false for each boolean read below.
        presenter.lastUpdateTime = intent.getLongExtra(EXTRA_ID, 0)

        // Stays null when the intent carried no array, which createIntent allows because hashes is
        // nullable.
        presenter.permissions = intent.getStringArrayExtra(EXTRA_HASHES)

        presenter.gpsEnabled = intent.getBooleanExtra(EXTRA_IS_NEW_INSPECTION, false)

        presenter.networkEnabled = intent.getBooleanExtra(EXTRA_IS_OFFLINE, false)

        // A null processData was written by Gson as the text "null", and Gson decodes that back to
        // null here.
        presenter.lastLocation = Gson().fromJson(intent.getStringExtra(EXTRA_PROCESS_DATA), ProcessDataModel::class.java)

        presenter.processModel = Gson().fromJson<ProcessModel>(intent.getStringExtra(EXTRA_PROCESS_MODEL), ProcessModel::class.java)

        presenter.locationEnabled = intent.getBooleanExtra(EXTRA_IS_RETAKE, false)

        // A TypeToken is needed because List<String> loses its element type at runtime. For
        // example, listOf("a", "b") is stored as ["a","b"] and comes back as a two-element list of
        // strings.
        presenter.sensorNames = Gson().fromJson<List<String>>(intent.getStringExtra(EXTRA_REQUIRED_STEPS_JSON), object : TypeToken<List<String>>() {}.type)

        presenter.locationError = intent.getBooleanExtra(EXTRA_GPS_LOW_DEMAND, false)

        // Binding runs last so the presenter already holds every value assigned above when it
        // attaches.
        bindPresenter(presenter, FixingNavigator(this), this)
    }

    override fun showTitle(title: String) {
        this.title = title
    }

    /**
     * Hiding the error layout leaves only the progress layout visible.
     */
    override fun showProgress() {
        progressLayout.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    /**
     * A tap on the repeat layout starts another attempt through the presenter without leaving the
     * screen.
     */
    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.refresh()
    }

    override fun showError(error: String) {
        // The toolbar title becomes the localized error string. The progress layout is hidden so
        // that only the error view with its message is visible.
        showTitle(resourceProvider.error)
        errorText.text = error
        progressLayout.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }
}
