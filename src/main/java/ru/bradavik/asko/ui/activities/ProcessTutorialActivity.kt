/*
 * Shows a tutorial screen before an inspection process starts. The IntentBuilder companion packs
 * the inspection id, excluded step names, flags and Gson-serialized models into intent extras.
 * onStateChanged unpacks those extras into the injected presenter and then binds the presenter to
 * a navigator and this view. The presenter drives the screen through the ProcessTutorialView
 * callbacks: process type, title, timing info, a numbered help list and a blocking progress
 * dialog. Button clicks, back presses and finish calls all go to presenter methods instead of
 * being handled here.
 */
package ru.bradavik.asko.ui.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PluralFormatter
import ru.bradavik.asko.model.HelpModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.navigation.ProcessNavigator2
import ru.bradavik.asko.presenter.InspectionProcessPresenter
import ru.bradavik.asko.views.ProcessTutorialView

class ProcessTutorialActivity : PresenterActivity<InspectionProcessPresenter, ProcessNavigator2, ProcessTutorialView>(), ProcessTutorialView {
    @BindView(R.id.processInformationView)
    lateinit var processInformationView: View

    @BindView(R.id.processIsNotReady)
    lateinit var processIsNotReady: TextView

    @BindView(R.id.processDescriptionText)
    lateinit var processDescriptionText: TextView

    @BindView(R.id.processDurationIcon)
    lateinit var processDurationIcon: ImageView
    @BindView(R.id.processDurationText)
    lateinit var processDurationText: TextView

    @BindView(R.id.processAvgIcon)
    lateinit var processAvgIcon: ImageView
    @BindView(R.id.processAvgText)
    lateinit var processAvgText: TextView

    @BindView(R.id.stepInstructionsLayout)
    lateinit var stepInstructionsLayout: LinearLayout

    @BindView(R.id.mToolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.progressBar)
    lateinit var progressBar: View

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: View

    @BindView(R.id.processTypeImage)
    lateinit var processTypeImage: ImageView

    @BindView(R.id.processTypeText)
    lateinit var processTypeText: TextView

    @Inject
    lateinit var presenter: InspectionProcessPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var resourceProvider: LocalizedStrings


    /**
     * These private keys are shared by createIntent and onStateChanged, so any renamed key must
     * change in both places or the extra silently reads back as a default.
     */
    companion object IntentBuilder {
        private val extraId = "extra_id"
        private val extraSteps = "extra_steps"
        private val extraIsOffline = "extra_is_offline"
        private val extraProcessData = "extra_process_data"
        private val extraIsNewInspection = "extra_is_new_inspection"
        private val extraProcessModel = "extra_process_model"
        private val extraIsRetake = "extra_is_retake"
        private val extraRequiredSteps = "extra_required_steps"

        /**
         * The three model arguments travel as Gson JSON strings, so the reader must parse them
         * with matching types. A null processData still writes a string extra, which fromJson
         * later turns back into null. requiredSteps defaults to an empty list, stored as "[]".
         */
        fun createIntent(context: Context, id: Long, steps: Array<String>?, isOffline: Boolean,
                         processData: ProcessDataModel?, isNewInspection: Boolean, processModel: ProcessModel, isRetake: Boolean = false, requiredSteps: List<String> = listOf()): Intent {
            val intent = Intent(context, ProcessTutorialActivity::class.java)
            intent.putExtra(extraId, id)
            intent.putExtra(extraSteps, steps)
            intent.putExtra(extraIsOffline, isOffline)
            intent.putExtra(extraProcessData, Gson().toJson(processData))
            intent.putExtra(extraIsNewInspection, isNewInspection)
            intent.putExtra(extraProcessModel, Gson().toJson(processModel))
            intent.putExtra(extraIsRetake, isRetake)
            intent.putExtra(extraRequiredSteps, Gson().toJson(requiredSteps))
            return intent
        }
    }

    /**
     * progressShowing is kept apart from the dialog reference because hideProgress dismisses the
     * dialog but does not clear the field.
     */
    private var progressDialog: ProgressDialog? = null
    private var progressShowing = false

    override fun getState(): Int = R.layout.process_tutorial_activity

    override fun showProcessType(imageUrl: String?, name: String) {
        imageLoader.loadImage(imageUrl, processTypeImage)
        processTypeText.text = name
    }

    override fun onStateChanged() {
        // Injection must run before any presenter or imageLoader access, because reading a
        // lateinit property before it is assigned throws.
        appComponent.inject(this)
        setupToolbar(mToolbar)
        showHomeAsUp()

        // If the extra is missing, the id falls back to 0.
        presenter.inspectionId = intent.getLongExtra(extraId, 0)
        // This is null when createIntent was given no steps array.
        presenter.excludedStepNames = intent.getStringArrayExtra(extraSteps)
        presenter.offlineMode = intent.getBooleanExtra(extraIsNewInspection, false)
        presenter.forceRefresh = intent.getBooleanExtra(extraIsOffline, false)
        presenter.extraInfo = Gson().fromJson(intent.getStringExtra(extraProcessData), ProcessDataModel::class.java)
        presenter.processModel = Gson().fromJson(intent.getStringExtra(extraProcessModel), ProcessModel::class.java)
        presenter.skipConfirm = intent.getBooleanExtra(extraIsRetake, false)
        // An anonymous TypeToken keeps the List<String> element type for Gson, which a plain class
        // literal would lose to erasure.
        presenter.selectedFeatures = Gson().fromJson(intent.getStringExtra(extraRequiredSteps), object : TypeToken<List<String>>() {}.type)
        // Binding comes last, so the presenter already holds every extra by the time it is
        // attached to the view.
        bindPresenter(presenter, ProcessNavigator2(this), this)
    }

    @OnClick(R.id.notNowBtn)
    fun notNowClick() {
        presenter.proceedInspection()
    }

    /**
     * super is not called, so the presenter decides what leaving this screen means.
     */
    override fun onBackPressed() {
        presenter.openProcess()
    }

    @OnClick(R.id.continueBtn)
    fun onContinueClick() {
        presenter.checkGpsAndProceed()
    }


    override fun showHelps(helps: List<HelpModel>) {
        // Clearing first makes repeated calls replace the list instead of appending duplicates.
        stepInstructionsLayout.removeAllViews()
        helps.forEachIndexed { index, helpModel ->
            val view = layoutInflater.inflate(R.layout.help_recycler_item, null, false)

            val numberImage = ButterKnife.findById<ImageView>(view, R.id.numberImage)
            val instructionText = ButterKnife.findById<TextView>(view, R.id.instructionText)
            val hintImageView = ButterKnife.findById<ImageView>(view, R.id.imageView)
            val descriptionText = ButterKnife.findById<TextView>(view, R.id.descriptionText)

            // Numbering is 1-based: the help at index 0 gets the drawable for 1, and the third
            // help gets the drawable for 3.
            numberImage.setImageDrawable(resourceProvider.getNumberDrawable(index + 1))
            instructionText.text = helpModel.name
            imageLoader.loadImage(helpModel.image, hintImageView)
            descriptionText.text = helpModel.instruction

            stepInstructionsLayout.addView(view)
        }
    }

    override fun showProcessInfo(isNotReady: Boolean, durationMaxSecs: Long, durationAvgSecs: Long, description: String) {
        processInformationView.visibility = View.VISIBLE
        val pluralFormatter = PluralFormatter()
        // The description row is hidden for an empty string, and each timing row is hidden for
        // values of zero or less. Text is still assigned to hidden rows.
        processIsNotReady.visibility = if(isNotReady) View.VISIBLE else View.GONE

        processDescriptionText.text = description
        processDescriptionText.visibility = if(description.isEmpty()) View.GONE else View.VISIBLE

        processDurationText.visibility = if(durationMaxSecs > 0) View.VISIBLE else View.GONE
        processDurationIcon.visibility = if(durationMaxSecs > 0) View.VISIBLE else View.GONE
        // The same value is passed twice: as its decimal string and through formatMinutes after
        // toInt. toInt keeps only the low 32 bits of the Long.
        processDurationText.text = resourceProvider.getProcessTutorialLimitationForTime(durationMaxSecs.toString(), pluralFormatter.formatMinutes(durationMaxSecs.toInt(), this))

        processAvgText.visibility = if(durationAvgSecs > 0) View.VISIBLE else View.GONE
        processAvgIcon.visibility = if(durationAvgSecs > 0) View.VISIBLE else View.GONE
        processAvgText.text = resourceProvider.getProcessTutorialAverageTime(durationAvgSecs.toString(), pluralFormatter.formatMinutes(durationAvgSecs.toInt(), this))
    }

    override fun hideProgress() {
        // The safe call makes this a no-op when showProgress never ran.
        progressDialog?.dismiss()
        progressShowing = false
    }

    override fun showProgress() {
        // Repeated calls are ignored until hideProgress resets the flag, so dialogs never stack.
        if (progressShowing) {
            return
        }
        // A fresh dialog is built on each show after a hide, replacing the earlier reference.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(resourceProvider.processTutorialPrepareForInspection)
        // Because the dialog cannot be cancelled, the user cannot dismiss it; only hideProgress
        // closes it.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
        progressShowing = true
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    // Closing is handled by the presenter instead of finishing directly
    override fun finish() {
        presenter.openProcess()
    }

    /**
     * This hides only the information block. A later showProcessInfo call makes it visible again.
     */
    override fun hideProcessInformation() {
        processInformationView.visibility = View.GONE
    }
}
