/*
 * Activity for a single inspection process screen. It reads the inspection id, offline flag,
 * process type and initial-load flag from its launching intent and hands them to an injected
 * presenter. It then binds that presenter together with a navigator and itself as the view. The
 * presenter drives the screen through the view callbacks below: progress, error or content state,
 * the header, the completion switch, and one inflated result card per process result. User
 * actions, back presses and finish() are all routed back to the presenter.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.presenter.ProcessInspectionPresenter
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.navigation.ProcessFlowNavigator
import ru.bradavik.asko.views.CompleteSwitcherView
import ru.bradavik.asko.ui.fields.FormView
import ru.bradavik.asko.k.TextUtils2
import javax.inject.Inject

/**
 * The activity implements CompleteSwitcherView itself, so the same instance is passed to
 * bindPresenter as the view.
 */
class ProcessActivity : PresenterActivity<ProcessInspectionPresenter, ProcessFlowNavigator, CompleteSwitcherView>(), CompleteSwitcherView {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.processInformationView)
    lateinit var processInformationView: View
    @BindView(R.id.processDescriptionText)
    lateinit var processDescriptionText: TextView
    @BindView(R.id.processTypeText)
    lateinit var processTypeText: TextView
    @BindView(R.id.applyLayoutText)
    lateinit var applyLayoutText: TextView
    @BindView(R.id.applyLayoutImage)
    lateinit var applyLayoutImage: ImageView
    @BindView(R.id.contentLayout)
    lateinit var contentLayout: View
    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View
    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView
    @BindView(R.id.errorText)
    lateinit var errorText: TextView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.completeProcessLayout)
    lateinit var completeProcessLayout: View
    @BindView(R.id.completeProcessText)
    lateinit var completeProcessText: TextView
    @BindView(R.id.completeProcessSwitch)
    lateinit var completeProcessSwitch: SwitchCompat
    @BindView(R.id.addProcessButton)
    lateinit var addProcessButton: View
    @BindView(R.id.processResultLayout)
    lateinit var processResultLayout: LinearLayout

    @Inject
    lateinit var presenter: ProcessInspectionPresenter
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var resourceProvider: LocalizedStrings
    @Inject
    lateinit var presenterConfiguration: AppSchedulers

    override fun getState(): Int
        = R.layout.process_activity

    /**
     * Injection must run before the presenter block, because the presenter field is lateinit and
     * is only assigned by appComponent.inject. The presenter's inputs are set before
     * bindPresenter, so they are in place when it is bound.
     */
    override fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        appComponent.inject(this)

        presenter.apply {
            // Missing extras fall back to id 0 and false flags. getStringExtra yields null when no
            // process type was supplied.
            setInspectionId(intent.getLongExtra(EXTRA_INSPECTION_ID, 0))
            setOffline(intent.getBooleanExtra(EXTRA_IS_UNSENT, false))
            processType = intent.getStringExtra(EXTRA_PROCESS_TYPE)
            setInitialLoad(intent.getBooleanExtra(EXTRA_IS_NEW_INSPECTION, false))
        }
        bindPresenter(presenter, ProcessFlowNavigator(this), this)
    }

    override fun showProcessHeader(name: String, addingDescription: String) {
        processTypeText.text = name
        // isBlank also covers the empty case, so an empty or whitespace-only description hides the
        // view.
        if (addingDescription.isBlank() || addingDescription.isEmpty()) {
            processDescriptionText.visibility = View.GONE
        } else {
            processDescriptionText.text = addingDescription
            processDescriptionText.visibility = View.VISIBLE
        }
    }

    override fun hideCompleteProcess() {
        completeProcessLayout.visibility = View.GONE
    }

    override fun showCompleteSwitcher(text: String, isChecked: Boolean, isDisabled: Boolean) {
        completeProcessLayout.visibility = View.VISIBLE
        completeProcessText.text = text
        // The listener is detached before isChecked is set, so restoring state from the presenter
        // does not fire submitProcess. It is reattached afterwards. Setting isClickable to false
        // blocks taps while the checked state stays visible.
        completeProcessSwitch.setOnCheckedChangeListener(null)
        completeProcessSwitch.isChecked = isChecked
        completeProcessSwitch.isClickable = !isDisabled
        completeProcessSwitch.setOnCheckedChangeListener { _, _ -> presenter.submitProcess(completeProcessSwitch.isChecked) }
    }

    override fun hideAddProcessButton() {
        addProcessButton.visibility = View.GONE
    }

    /**
     * Builds one result card and appends it to processResultLayout. Repeated calls stack cards, so
     * the old cards are replaced only if clearProcessResults runs first.
     */
    override fun showProcessResult(processResultModel: ProcessResultModel, name: String, files: MutableList<MediaFileModel>, form: FormView?, processButtonText: String, retakeText: String) {
        // With a null parent, the root layout params from the XML are not applied. The card takes
        // default params when added.
        val processResultView = layoutInflater.inflate(R.layout.process_result_view, null, false)

        val processResultText: TextView = ButterKnife.findById(processResultView, R.id.processResultText)
        val formLayout: LinearLayout = ButterKnife.findById(processResultView, R.id.dynamicFormLayout)
        val retakeMessageText: TextView = ButterKnife.findById(processResultView, R.id.retakeMessageText)
        val galleryScrollView: HorizontalScrollView = ButterKnife.findById(processResultView, R.id.galleryScrollView)
        val galleryLayout: LinearLayout = ButterKnife.findById(processResultView, R.id.galleryLayout)
        val processResultButton: View = ButterKnife.findById(processResultView, R.id.processResultButton)
        val processButtonTextView: TextView = ButterKnife.findById(processResultView, R.id.processButtonText)

        processResultText.text = name
        processButtonTextView.text = processButtonText
        if (retakeText.isBlank()) {
            retakeMessageText.visibility = View.GONE
        } else {
            retakeMessageText.visibility = View.VISIBLE
            retakeMessageText.text = retakeText
        }
        if (form != null) {
            formLayout.visibility = View.VISIBLE
            formLayout.addView(form.buildLayoutView(this))
            // The form container gets wrap-content width and match-parent height. It has a 16dp
            // top margin and a negative 8dp bottom margin, which pulls the following content up by
            // 8dp.
            val paramsF = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            paramsF.topMargin = TextUtils2.dpToPx(this, 16f).toInt()
            paramsF.bottomMargin = -TextUtils2.dpToPx(this, 8f).toInt()
            formLayout.layoutParams = paramsF
        } else formLayout.visibility = View.GONE

        // One thumbnail is inflated per file. A tap on any thumbnail does the same as the card
        // button: it calls handleProcessResult with this card's model.
        if (!files.isEmpty()) {
            galleryScrollView.visibility = View.VISIBLE
            files.forEachIndexed { index, _ ->
                val itemView = layoutInflater.inflate(R.layout.process_result_image_view, null, false)
                val imageView: ImageView = ButterKnife.findById(itemView, R.id.imageView)
                imageView.adjustViewBounds = true

                imageView.setOnClickListener {
                    presenter.handleProcessResult(processResultModel)
                }
                galleryLayout.addView(itemView)

                // Spacer between gallery items, not after the last one
                if (files.size - 1 != index) {
                    // Each spacer is 8dp wide, 1px high and has layout weight 1. For three files
                    // the gallery holds thumbnail, spacer, thumbnail, spacer, thumbnail.
                    val v = View(this)
                    v.layoutParams = LinearLayout.LayoutParams(
                            TextUtils2.dpToPx(this, 8f).toInt(),
                            1,
                            1.0f)
                    galleryLayout.addView(v)
                }
                // A video with an empty url gets a thumbnail generated from hiResUrl. A video
                // whose url is not empty matches none of these branches and loads nothing.
                if (files[index].stepType == MediaFileModel.videoType && files[index].url.isEmpty()) {
                    imageLoader.loadVideoThumbnail(files[index].hiResUrl, imageView)
                } else if (files[index].stepType == MediaFileModel.photoType) {
                    // Selected photos load through loadResized, and all other photos load at their
                    // url via loadImage.
                    if (files[index].isSelected)
                        imageLoader.loadResized(files[index].url, imageView)
                    else
                        imageLoader.loadImage(files[index].url, imageView)
                } else if (files[index].stepType == MediaFileModel.fileType) {
                    // Inactive files show their url as an image. Active files render a PDF page
                    // from hiResUrl. The returned disposable is handed to the presenter so it is
                    // kept with the presenter's other subscriptions.
                    if (!files[index].isActive) {
                        imageLoader.loadImage(files[index].url, imageView)
                    } else {
                        val disposable = imageLoader.loadPdfPage(files[index].hiResUrl, imageView, presenterConfiguration, true)
                        presenter.addSubscription(disposable)
                    }
                }
            }
        } else {
            galleryScrollView.visibility = View.GONE
        }
        processResultButton.setOnClickListener {
            presenter.handleProcessResult(processResultModel)
        }
        // The finished card is appended after any cards already present.
        processResultLayout.addView(processResultView)
    }

    /**
     * showApplyStepLayout and showApplyDoneLayout switch the same apply button between resume and
     * back text, each with its own icon.
     */
    override fun showApplyStepLayout() {
        applyLayoutText.text = resourceProvider.processResumeButtonText
        applyLayoutImage.setImageResource(R.mipmap.ic_step)
    }

    @OnClick(R.id.addProcessButton)
    fun onAddProcessClick() {
        presenter.openInspectionForm()
    }

    /**
     * Back does not call super, so the presenter decides where the user goes.
     */
    override fun onBackPressed() {
        presenter.showInspection()
    }

    /**
     * showContent, showError and showProgress each leave exactly one of the content, error and
     * progress views visible.
     */
    override fun showContent() {
        contentLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun showError(title: String, message: String) {
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        errorTitleText.text = title
        errorText.text = message
    }

    override fun showProgress() {
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    @OnClick(R.id.applyLayout)
    fun onNextClick() {
        presenter.openNextProcess()
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatClick() {
        presenter.reload()
    }

    override fun showApplyDoneLayout() {
        applyLayoutText.text = resourceProvider.processBackButtonText
        applyLayoutImage.setImageResource(R.mipmap.ic_done)
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    /**
     * The button stays visible but ignores taps, and it is drawn at half opacity to signal that.
     */
    override fun disableAddProcessButton() {
        addProcessButton.isEnabled = false
        addProcessButton.alpha = 0.5f
    }

    // Closing is delegated to the presenter
    override fun finish() {
        // super.finish is not called, so calling finish() does not close the activity directly.
        // Any closing happens through the presenter's showInspection.
        presenter.showInspection()
    }

    override fun clearProcessResults() {
        // Removes every result card added by showProcessResult, including their thumbnails and
        // form views.
        processResultLayout.removeAllViews()
    }

    override fun hideProcessInformation() {
        processInformationView.visibility = View.GONE
    }

    companion object {

        private const val EXTRA_INSPECTION_ID = "extra_inspection_id"
        private const val EXTRA_IS_UNSENT = "extra_is_unsent"
        private const val EXTRA_PROCESS_TYPE = "extra_process_type"
        private const val EXTRA_IS_EDITABLE = "extra_is_editable"
        private const val EXTRA_IS_NEW_INSPECTION = "extra_is_new_inspection"

        /**
         * Packs the arguments into an intent for this activity using Anko's intentFor. The extra
         * keys match the ones read in onStateChanged.
         */
        fun createIntent(context: Context, inspectionId: Long, isUnsent: Boolean, processType: String,
                         isEditable: Boolean, isNewInspection: Boolean): Intent {
            return context.intentFor<ProcessActivity>(
                    EXTRA_INSPECTION_ID to inspectionId,
                    EXTRA_IS_UNSENT to isUnsent,
                    EXTRA_PROCESS_TYPE to processType,
                    EXTRA_IS_EDITABLE to isEditable,
                    EXTRA_IS_NEW_INSPECTION to isNewInspection)
        }
    }
}
