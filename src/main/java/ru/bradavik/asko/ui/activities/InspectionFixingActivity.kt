/*
 * Hosts the camera screen of an inspection and acts as the passive view for InspectionPresenter2.
 * onStateChanged injects dependencies, reads the launch extras written by createIntent, passes
 * each one to the presenter together with a CameraInteractor built around the CameraView, and then
 * binds the presenter with a ProcessRouter. From then on the presenter drives the screen through
 * the InspectionFixingView callbacks, which mostly toggle visibility, restyle the capture and
 * flash buttons, fill texts and set up the portrait and landscape hint cards. Clicks bound through
 * ButterKnife go straight back to the presenter. The screen orientation, saved state and finish
 * requests are forwarded to the presenter as well.
 */
package ru.bradavik.asko.ui.activities

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick
import com.google.android.cameraview.CameraView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.inspection.CameraInteractor
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.presenter.InspectionPresenter2
import ru.bradavik.asko.navigation.ProcessRouter
import ru.bradavik.asko.views.InspectionFixingView
import ru.bradavik.asko.ui.adapters.HintImagePagerAdapter
import ru.bradavik.asko.k.TextUtils2
import java.io.File
import javax.inject.Inject

/**
 * Окно проведения осмотра
 */
class InspectionFixingActivity : PresenterActivity<InspectionPresenter2, ProcessRouter, InspectionFixingView>(), InspectionFixingView {

    /**
     * Made visible by hideSpinner and showOffline, and hidden by resetForm.
     */
    @BindView(R.id.showHintButton)
    lateinit var showHintButton: View

    /**
     * Holds the secondary and the primary capture buttons, which are always restyled together:
     * idle look in hideToolbar and hideEmptyMessage, recording looks in hideBadge and
     * hideDialogButton.
     */
    @BindViews(R.id.inspection_fixing_secondary_photo_button, R.id.inspection_fixing_primary_photo_button)
    lateinit var photoButtons: List<@JvmSuppressWildcards ImageView>

    /**
     * Injected only inside onStateChanged, so any click handler, finish or onSaveInstanceState
     * that runs before injection would throw on this lateinit property.
     */
    @Inject
    lateinit var presenter: InspectionPresenter2

    /**
     * Supplies the error title, the retry label and the title and OK text of the completion
     * dialog.
     */
    @Inject
    lateinit var resourceProvider: LocalizedStrings

    /**
     * Used only to build the CameraInteractor in onStateChanged.
     */
    @Inject
    lateinit var logInteractor: LogPresenter


    /**
     * Holds the portrait and landscape gallery buttons; showEmptyList hides both and
     * showDialogButton shows both.
     */
    @BindViews(R.id.galleryButton, R.id.landscapeGalleryButton)
    lateinit var galleryButtons: List<@JvmSuppressWildcards ImageButton>

    /**
     * Holds the portrait and landscape complete buttons; hideOffline enables them, refreshList
     * disables them, and hideDivider and clearErrors hide them.
     */
    @BindViews(R.id.completeMultiStepView, R.id.landscapeCompleteMultiStepView)
    lateinit var completeMultiStepViews: List<@JvmSuppressWildcards ImageButton>

    @BindView(R.id.inspection_fixing_step_change_text)
    lateinit var stepText: TextView

    /**
     * Both texts receive the same string from showWarning.
     */
    @BindViews(R.id.inspection_fixing_primary_current_time_text, R.id.inspection_fixing_current_time_text)
    lateinit var currentTimeTexts: List<@JvmSuppressWildcards TextView>

    /**
     * Filled by showIcon; showRefresh resets it through that method.
     */
    @BindView(R.id.inspection_fixing_step_progress_text)
    lateinit var stepProgressText: TextView

    /**
     * showToast2 writes the same string here and into both hint timer texts, so the three always
     * match.
     */
    @BindView(R.id.inspection_fixing_text)
    lateinit var remainTimeText: TextView

    @BindView(R.id.inspection_fixing_hint_landscape_time_text)
    lateinit var remainTimeTextHintLandscape: TextView

    @BindView(R.id.inspection_fixing_hint_portrait_time_text)
    lateinit var remainTimeTextHintPortrait: TextView

    /**
     * Label of the error-state button, set to the retry text in showTitleHint.
     */
    @BindView(R.id.inspection_fixing_button_text)
    lateinit var buttonText: TextView

    /**
     * Flash mode picker: hidePlaceholder expands it, and every callback that sets a flash icon
     * collapses it again.
     */
    @BindView(R.id.inspection_fixing_all_flashes_layout)
    lateinit var allFlashesLayout: View

    @BindView(R.id.inspection_fixing_error_text)
    lateinit var errorText: TextView

    /**
     * Its click goes to onReloadClick; showTitleHint hides it in the loading-error state.
     */
    @BindView(R.id.inspection_fixing_error_button)
    lateinit var buttonImage: ImageView

    /**
     * Shown only while showNamedPair receives a non-null image source.
     */
    @BindView(R.id.inspection_fixing_rotate_image)
    lateinit var angleImageView: ImageView

    @BindView(R.id.inspection_fixing_error_layout)
    lateinit var errorLayout: View

    @BindView(R.id.inspection_fixing_loading_error)
    lateinit var loadingErrorEayout: View

    @BindView(R.id.inspection_fixing_content)
    lateinit var contentLayout: View

    /**
     * Hidden in the error state of showTitleHint and shown again in showRefresh.
     */
    @BindView(R.id.inspection_fixing_root_layout)
    lateinit var rootLayout: View

    /**
     * showBadge shows it and showKeyboard hides it.
     */
    @BindView(R.id.inspection_fixing_camera_change_button)
    lateinit var cameraChangeButton: View

    @BindView(R.id.portraitHintCardView)
    lateinit var portraitHintCardView: View

    @BindView(R.id.landscapeHintCardView)
    lateinit var landscapeHintCardView: View

    /**
     * Its layout params are replaced by openSettings and hideIcon so that it sits at a different
     * right margin in each arrangement.
     */
    @BindView(R.id.inspection_fixing_camera_modes_container)
    lateinit var cameraModesLayout: LinearLayout

    /**
     * Shows the icon of the current flash mode, chosen by hideKeyboardButton, disableButton(),
     * enableButton() and hideNavigation.
     */
    @BindView(R.id.inspection_fixing_current_flash_button)
    lateinit var currentFlashButton: ImageView

    /**
     * Wrapped by the CameraInteractor handed to the presenter in onStateChanged.
     */
    @BindView(R.id.cameraView)
    lateinit var cameraView: CameraView

    /**
     * Visible in the arrangement set up by openSettings; hideIcon swaps it with the landscape
     * container.
     */
    @BindView(R.id.inspection_fixing_portrait_button_container)
    lateinit var portraitButtonLayout: View

    @BindView(R.id.inspection_fixing_landscape_button_container)
    lateinit var landscapeButtonLayout: View

    @BindView(R.id.drawerLayout)
    lateinit var frameLayout: FrameLayout

    /**
     * Set up as the action bar only when the error state of showTitleHint is shown.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Both texts receive the same string from showTag.
     */
    @BindViews(R.id.inspection_fixing_max_time_text, R.id.inspection_fixing_secondary_max_time_text)
    lateinit var maxTimeTexts: List<@JvmSuppressWildcards TextView>

    /**
     * showToolbar hides this layout and both hint timer layouts together.
     */
    @BindView(R.id.timerLayout)
    lateinit var timerLayout: LinearLayout

    @BindView(R.id.hint_timerLayout_landscape)
    lateinit var timerLayoutHintLandscape: LinearLayout

    @BindView(R.id.hint_timerLayout_portrait)
    lateinit var timerLayoutHintPortrait: LinearLayout

    /**
     * Visible only after hideDialogButton; hideToolbar and hideEmptyMessage hide them again.
     */
    @BindViews(R.id.inspection_fixing_primary_camera_time_layout, R.id.inspection_fixing_camera_time_layout)
    lateinit var timeLayouts: List<@JvmSuppressWildcards LinearLayout>

    /**
     * Hidden once showRefresh switches to the content state.
     */
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @OnClick(R.id.showHintButton)
    fun onShowHintButtonClick() {
        presenter.onShowHintClick()
    }

    /**
     * Gives a button the greyed, non-clickable look but leaves it visible. The colour is read with
     * getString on a colour resource, which yields its hex text for Color.parseColor; that
     * resource-type mismatch is why the lint check is suppressed. The alpha comes from a dimension
     * resource read as a float.
     */
    @SuppressLint("ResourceType")
    private fun disableButton(button: ImageButton) {
        button.visibility = View.VISIBLE
        button.background = resources.getDrawable(R.drawable.disable_round_button)
        button.setColorFilter(Color.parseColor(resources.getString(R.color.disable_blue)))
        button.alpha = TextUtils2.getFloatDimen(this, R.dimen.inspection_fixing_disable_alpha)
        button.isEnabled = false
    }

    /**
     * Mirror of the disabling helper: white background, enabled colour and alpha, and clicks
     * accepted again.
     */
    @SuppressLint("ResourceType")
    private fun enableButton(button: ImageButton) {
        button.visibility = View.VISIBLE
        button.background = resources.getDrawable(R.drawable.white_round_button)
        button.setColorFilter(Color.parseColor(resources.getString(R.color.enable_blue)))
        button.alpha = TextUtils2.getFloatDimen(this, R.dimen.inspection_fixing_enable_alpha)
        button.isEnabled = true
    }

    /**
     * Sizes the hint card to the full window width and the window height minus 26 dp, then clears
     * any rotation and offset left by the landscape layout. Example: at density 2.0 on a 1080×1920
     * window, px is 52 and the card becomes 1080×1868.
     */
    private fun applyPortraitHintLayout(id: Int) {
        val px = 26 * Resources.getSystem().displayMetrics.density
        val mParentLayout = findViewById<LinearLayout>(id)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels - px
        val width = metrics.widthPixels
        val cardLayoutParams = LinearLayout.LayoutParams(width, height.toInt())
        mParentLayout.layoutParams = cardLayoutParams
        mParentLayout.rotation = 0f
        mParentLayout.translationX = 0f
        mParentLayout.translationY = -0f
    }

    // Rotates the hint card by 90 degrees so that it fills the screen sideways
    private fun applyLandscapeHintLayout(id: Int) {
        // Same 26 dp reserve as in the portrait layout, scaled by the system display density.
        val px = 26 * Resources.getSystem().displayMetrics.density
        val mParentLayout = findViewById<LinearLayout>(id)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels - px
        val width = metrics.widthPixels
        // Rotation turns the card around its centre, so the card is shifted to line up with the
        // screen area. Example: a 1080×1868 area gives a 1868×1080 card and distance (1080−1868)/2
        // = −394; after the 90° turn, moving it −394 in x and +394 in y places its centre at (540,
        // 934), the centre of that area.
        val distance = (width - height) / 2f
        // Width and height are swapped before rotating, so after the turn the card covers the same
        // area as the portrait layout.
        val cardLayoutParams = LinearLayout.LayoutParams(height.toInt(), width)
        mParentLayout.layoutParams = cardLayoutParams
        mParentLayout.rotation = 90f
        mParentLayout.translationX = distance
        mParentLayout.translationY = -distance
    }

    /**
     * Fills one hint card: title, description, the optional "hide hint" row, and an image pager
     * with tabs. The close button reports the switch state to the presenter and rewinds the pager.
     * Both the portrait and landscape callers pass needShowHint as hintClosed, so that flag
     * decides whether the row is shown.
     */
    private fun setupHintViews(hintTitleId: Int,
                               hintTextId: Int,
                               pagerId: Int,
                               tabsId: Int,
                               closeButtonId: Int,
                               view: View,
                               resIds: List<String>,
                               title: String,
                               description: String,
                               hintClosed: Boolean,
                               hintLayout: Int,
                               hintSwitch: Int) {
        val hintTitleView = view.findViewById<TextView>(hintTitleId)
        hintTitleView.text = title

        val hintDescriptionView = view.findViewById<TextView>(hintTextId)
        hintDescriptionView.text = description

        val hideHintLayout = view.findViewById<LinearLayout>(hintLayout)
        val hideHintCheckBox = view.findViewById<SwitchCompat>(hintSwitch)
        if (hintClosed) {
            hideHintLayout.visibility = View.VISIBLE
        } else {
            hideHintLayout.visibility = View.GONE
        }
        // The switch starts unchecked each time a card is set up, so an earlier choice is never
        // sent again with the next close.
        hideHintCheckBox.isChecked = false

        val viewPager = view.findViewById<ViewPager>(pagerId)
        val tabs = view.findViewById<TabLayout>(tabsId)

        // Clears the pages of the previous adapter before a new one is attached.
        viewPager.removeAllViews()
        // The listener is replaced on each setup, so a close always reads the switch of the
        // current card.
        view.findViewById<View>(closeButtonId).setOnClickListener {
            presenter.onCloseHintClick(hideHintCheckBox.isChecked)
            viewPager.currentItem = 0
        }

        val pagerAdapter = HintImagePagerAdapter(resIds, supportFragmentManager)
        viewPager.adapter = pagerAdapter
        // With autoRefresh false, the tabs are built once from the adapter here and do not follow
        // later adapter changes.
        tabs.setupWithViewPager(viewPager, false)
        viewPager.currentItem = 0
        // Keeps one page on each side of the current one in memory.
        viewPager.offscreenPageLimit = 1
    }

    override fun hideSpinner() {
        showHintButton.visibility = View.VISIBLE
    }

    /**
     * Injection must come first because presenter and logInteractor are lateinit. Every setter
     * runs before bindPresenter, and the orientation is sent after binding. Missing extras fall
     * back to id 0 and false flags, and Gson returns null for a missing or "null" JSON extra, so
     * the process data and coordinates may reach the presenter as null.
     */
    override fun onStateChanged() {
        getAppComponent().inject(this)
        presenter.setCameraInteractor(CameraInteractor(cameraView, logInteractor))
        val id = intent.getLongExtra(KEY_ID, 0)
        presenter.setInspectionId(id)
        val hashes = intent.getStringArrayExtra(KEY_HASHES)
        presenter.setHashes(hashes)
        val newInspection = intent.getBooleanExtra(KEY_IS_NEW_INSPECTION, false)
        presenter.setNewInspection(newInspection)
        val offline = intent.getBooleanExtra(KEY_IS_OFFLINE, false)
        presenter.setOffline(offline)
        presenter.setSavedState(savedState)
        presenter.setProcessData(Gson().fromJson(intent.getStringExtra(KEY_PROCESS_DATA), ProcessDataModel::class.java))
        presenter.setProcessModel(Gson().fromJson(intent.getStringExtra(KEY_PROCESS_MODEL), ProcessModel::class.java))
        presenter.setRetake(intent.getBooleanExtra(KEY_IS_RETAKE, false))
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // otherwise lose.
        presenter.setRequiredSteps(Gson().fromJson<List<String>>(intent.getStringExtra(KEY_REQUIRED_STEPS_JSON), object : TypeToken<List<String>>() {

        }.type))
        presenter.setInitialCoordinates(Gson().fromJson(intent.getStringExtra(KEY_INITIAL_COORDINATES), LatLon::class.java))
        presenter.setAppName(getString(R.string.app_name))
        bindPresenter(presenter, ProcessRouter(this), this)
        presenter.setOrientation(resources.configuration.orientation)

    }

    override fun showWarning(warning: String) {
        currentTimeTexts.forEach { it.text = warning }
    }

    override fun showEmptyList() {
        galleryButtons.forEach { it.visibility = View.GONE }
    }

    /**
     * Switches to the loading-error state: toolbar with up navigation, error title, retry label,
     * content root hidden, and the given text shown as the error message.
     */
    override fun showTitleHint(hint: String) {
        setupToolbar(mToolbar)
        showHomeAsUp()
        title = resourceProvider.getErrorTitle()
        errorLayout.visibility = View.VISIBLE
        buttonText.text = resourceProvider.getRetryText()
        buttonImage.visibility = View.GONE
        loadingErrorEayout.visibility = View.VISIBLE
        rootLayout.visibility = View.GONE
        errorText.text = hint
    }

    /**
     * Restores the idle photo look of both capture buttons and hides the capture timers.
     */
    override fun hideToolbar() {
        photoButtons.forEach {
            it.background = resources.getDrawable(R.drawable.photo_round_button)
            it.setColorFilter(resources.getColor(R.color.inspection_fixing_photo_button_tint))
            it.setImageDrawable(resources.getDrawable(R.mipmap.ic_photo_icon))
        }
        timeLayouts.forEach { it.visibility = View.GONE }
    }

    /**
     * Hides the main timer and both hint timers in one call.
     */
    override fun showToolbar() {
        timerLayout.visibility = View.GONE
        timerLayoutHintLandscape.visibility = View.GONE
        timerLayoutHintPortrait.visibility = View.GONE
    }

    /**
     * Selects the portrait-button arrangement and passes the presenter 0 and 80 dp (160 px at
     * density 2.0) as camera margins; hideIcon passes them in the opposite order. The modes row is
     * wrap-content, right-aligned, 10 dp from the top and right.
     */
    override fun openSettings() {
        presenter.setCameraMargins(0, TextUtils2.dpToPx(this, 80f).toInt())
        portraitHintCardView.visibility = View.GONE
        landscapeButtonLayout.visibility = View.GONE
        portraitButtonLayout.visibility = View.VISIBLE

        val params = FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT)
        params.setMargins(dip(0),
                dip(10),
                dip(10),
                dip(0))

        cameraModesLayout.layoutParams = params
    }

    /**
     * Kept so closeDrawer can dismiss the completion dialog opened by openDrawer.
     */
    private var alertDialog: AlertDialog? = null

    override fun closeDrawer() {
        alertDialog?.dismiss()
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its OK button, which confirms
     * completion to the presenter, or through closeDrawer.
     */
    override fun openDrawer() {
        val view = LayoutInflater.from(this).inflate(R.layout.inspection_fixing_complete_alert, null, false)
        alertDialog = AlertDialog.Builder(this)
                .setTitle(resourceProvider.getCompleteTitle())
                .setView(view)
                .setPositiveButton(resourceProvider.getOkText(), { dialog, which ->
                    presenter.onCompleteConfirmed()
                })
                .setCancelable(false).show()
    }

    /**
     * Sets up the portrait hint card; hintClosed chooses between the rotated and upright card
     * layout, and the card is shown in either case.
     */
    override fun showFilterResult(hintImages: List<String>, title: String, text: String, hintClosed: Boolean, needShowHint: Boolean) {
        setupHintViews(
                R.id.portraitHintTitleText,
                R.id.portraitHintText,
                R.id.portraitViewPager,
                R.id.portraitTabs,
                R.id.portraitCloseHintView,
                portraitHintCardView,
                hintImages, title, text, needShowHint,
                R.id.portraitHintLayout,
                R.id.portraitHintSwitch)
        if (hintClosed) {
            applyLandscapeHintLayout(R.id.portraitHintCardView)
        } else {
            applyPortraitHintLayout(R.id.portraitHintCardView)
        }
        portraitHintCardView.visibility = View.VISIBLE
    }

    override fun showToast2(string: String) {
        remainTimeText.text = string
        remainTimeTextHintLandscape.text = string
        remainTimeTextHintPortrait.text = string
    }

    override fun showTag(toast: String) {
        maxTimeTexts.forEach { it.text = toast }
    }

    /**
     * Returns to the content state, hides the progress bar and both error layouts, and clears the
     * step text, angle image and step progress through the other callbacks.
     */
    override fun showRefresh() {
        contentLayout.visibility = View.VISIBLE
        maskImage.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        errorLayout.visibility = View.GONE
        loadingErrorEayout.visibility = View.GONE
        rootLayout.visibility = View.VISIBLE
        showNamedPair("", null)
        showIcon("")
    }

    /**
     * Dismisses the dialog from showCaption; the call does nothing if none was ever created.
     */
    override fun hideRefresh() {
        progressDialog?.dismiss()
    }


    override fun showOffline() {
        showHintButton.visibility = View.VISIBLE
    }

    /**
     * Enables both complete buttons.
     */
    override fun hideOffline() {
        completeMultiStepViews.forEach { enableButton(it) }
    }

    /**
     * Broadcasts a media-scanner request for the saved file, so the system media index learns
     * about it.
     */
    override fun showLink(photoFilePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(File(photoFilePath))
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    override fun resetForm() {
        showHintButton.visibility = View.GONE
    }

    @BindView(R.id.mask_image)
    lateinit var maskImage: ImageView

    /**
     * A non-null note is loaded as an image into the mask, and null hides the mask instead.
     */
    override fun showNote(note: String?) {
        note?.run {
            maskImage.visibility = View.VISIBLE
            ImageLoader(this@InspectionFixingActivity).loadImage(this, maskImage)
        } ?: run { maskImage.visibility = View.GONE }
    }

    /**
     * Disables both complete buttons.
     */
    override fun refreshList() {
        completeMultiStepViews.forEach { disableButton(it) }
    }

    /**
     * Same setup as showFilterResult, but for the landscape hint card and its own view ids.
     */
    override fun showSelection(hintImages: List<String>, title: String, text: String, hintClosed: Boolean, needShowHint: Boolean) {
        setupHintViews(
                R.id.landscapeHintTitleText,
                R.id.landscapeHintText,
                R.id.landscapeViewPager,
                R.id.landscapeTabs,
                R.id.landscapeCloseHintView,
                landscapeHintCardView,
                hintImages, title, text, needShowHint,
                R.id.landscapeHintLayout,
                R.id.landscapeHintSwitch)
        if (hintClosed) {
            applyLandscapeHintLayout(R.id.landscapeHintCardView)
        } else {
            applyPortraitHintLayout(R.id.landscapeHintCardView)
        }
        landscapeHintCardView.visibility = View.VISIBLE
    }

    /**
     * Returns the layout resource id of this screen.
     */
    override fun getState() = R.layout.inspection_fixing_layout

    /**
     * Null until showCaption runs; it is dismissed by hideRefresh, clearErrors and
     * showPlaceholder.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Shows a blocking progress dialog that the user cannot cancel; only the dismissing callbacks
     * close it.
     */
    override fun showCaption(message: String) {
        progressDialog = ProgressDialog(this).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    /**
     * Hides both hint cards, which also lets photo clicks through to the presenter again.
     */
    override fun showEmptyMessage() {
        portraitHintCardView.visibility = View.GONE
        landscapeHintCardView.visibility = View.GONE
    }

    override fun hideEmptyMessage() {
        photoButtons.forEach {
            it.background = resources.getDrawable(R.drawable.photo_round_button)
            it.setColorFilter(resources.getColor(R.color.inspection_fixing_photo_button_tint))
            it.setImageDrawable(resources.getDrawable(R.mipmap.ic_photo_icon))
        }
        timeLayouts.forEach { it.visibility = View.GONE }
    }

    /**
     * Hides the content area and the mask image; showRefresh brings both back.
     */
    override fun showDivider() {
        contentLayout.visibility = View.GONE
        maskImage.visibility = View.GONE
    }

    override fun hideDivider() {
        completeMultiStepViews.forEach { it.visibility = View.GONE }
    }

    /**
     * Shows the black-bulb flash icon and collapses the picker; the disableButton(),
     * enableButton() and hideNavigation callbacks do the same with the auto, on and off icons.
     */
    override fun hideKeyboardButton() {
        currentFlashButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_flash_black_light_bulb))
        currentFlashButton.visibility = View.VISIBLE
        allFlashesLayout.visibility = View.GONE
    }

    override fun showKeyboard() {
        cameraChangeButton.visibility = View.GONE
    }

    /**
     * super.finish() is not called here, so whether the screen closes depends on the presenter.
     */
    override fun finish() {
        presenter.onFinish()
    }


    override fun disableButton() {
        currentFlashButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_flash_automatic))
        currentFlashButton.visibility = View.VISIBLE
        allFlashesLayout.visibility = View.GONE
    }

    override fun enableButton() {
        currentFlashButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_flash_on_indicator))
        currentFlashButton.visibility = View.VISIBLE
        allFlashesLayout.visibility = View.GONE
    }

    /**
     * Dismisses the progress dialog and hides both complete buttons.
     */
    override fun clearErrors() {
        progressDialog?.dismiss()
        completeMultiStepViews.forEach { it.visibility = View.GONE }
    }

    override fun showIcon(icon: String) {
        stepProgressText.text = icon
    }

    /**
     * Selects the landscape-button arrangement: camera margins 80 dp and 0, landscape container
     * shown, and the modes row moved 90 dp from the right edge instead of 10 dp.
     */
    override fun hideIcon() {
        presenter.setCameraMargins(TextUtils2.dpToPx(this, 80f).toInt(), 0)
        portraitHintCardView.visibility = View.GONE
        landscapeButtonLayout.visibility = View.VISIBLE
        portraitButtonLayout.visibility = View.GONE

        val params = FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT)
        params.setMargins(dip(0),
                dip(10),
                dip(90),
                dip(0))
        cameraModesLayout.layoutParams = params
    }

    /**
     * Shows the camera switch button and hides the whole flash control, both the single icon and
     * the picker.
     */
    override fun showBadge() {
        cameraChangeButton.visibility = View.VISIBLE
        currentFlashButton.visibility = View.GONE
        allFlashesLayout.visibility = View.GONE
    }

    @OnClick(R.id.inspection_fixing_camera_change_button)
    fun onCameraChangeButton() {
        presenter.onCameraChangeClick()
    }

    /**
     * A null configuration is ignored; otherwise each orientation change is passed on to the
     * presenter.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null) {
            presenter.setOrientation(newConfig.orientation)
        }
    }

    @OnClick(R.id.inspection_fixing_current_flash_button)
    fun onCurrentFlashClick() {
        presenter.onCurrentFlashClick()
    }

    @OnClick(R.id.inspection_fixing_flash_auto_button)
    fun onFlashAutoClick() {
        presenter.onFlashAutoClick()
    }

    @OnClick(R.id.inspection_fixing_flash_off_button)
    fun onFlashOffClick() {
        presenter.onFlashOffClick()
    }

    @OnClick(R.id.inspection_fixing_flash_on_button)
    fun onFlashOnClick() {
        presenter.onFlashOnClick()
    }

    @OnClick(R.id.inspection_fixing_flash_torch_button)
    fun onFlashTorchClick() {
        presenter.onFlashTorchClick()
    }

    @OnClick(R.id.galleryButton, R.id.landscapeGalleryButton)
    fun onGalleryClick() {
        presenter.onGalleryClick()
    }

    @OnClick(R.id.completeMultiStepView, R.id.landscapeCompleteMultiStepView)
    fun onMultiIndexCompleteClick() {
        presenter.onMultiIndexCompleteClick()
    }

    /**
     * Both capture buttons share this handler.
     */
    @OnClick(R.id.inspection_fixing_secondary_photo_button, R.id.inspection_fixing_primary_photo_button)
    fun onPhotoImageClick() {
        // Photos are not taken while a hint card is shown
        if (!arrayOf(landscapeHintCardView.visibility, portraitHintCardView.visibility).contains(View.VISIBLE))
            presenter.onPhotoClick()
    }

    @OnClick(R.id.inspection_fixing_error_button)
    fun onReloadClick() {
        presenter.onReloadClick()
    }

    /**
     * The base state is saved first, and then the presenter adds its own state to the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    /**
     * Gives both capture buttons the white recording look.
     */
    override fun hideBadge() {
        photoButtons.forEach {
            it.background = resources.getDrawable(R.drawable.inspection_fixing_in_recording_round_button)
            it.setColorFilter(resources.getColor(android.R.color.white))
            it.setImageDrawable(resources.getDrawable(R.mipmap.ic_rec2))
        }
    }

    override fun showDialogButton() {
        galleryButtons.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * Gives both capture buttons the red recording look and shows the capture timers.
     */
    override fun hideDialogButton() {
        photoButtons.forEach {
            it.background = resources.getDrawable(R.drawable.inspection_fixing_secondary_round_button)
            it.setColorFilter(resources.getColor(android.R.color.holo_red_dark))
            it.setImageDrawable(resources.getDrawable(R.mipmap.ic_rec1))
        }
        galleryButtons.forEach {  }
        timeLayouts.forEach { it.visibility = View.VISIBLE }
    }

    override fun showPlaceholder() {
        progressDialog?.dismiss()
    }

    /**
     * Replaces the single flash icon with the expanded mode picker.
     */
    override fun hidePlaceholder() {
        currentFlashButton.visibility = View.GONE
        allFlashesLayout.visibility = View.VISIBLE
    }

    /**
     * The first string always goes to the step text; the second, when present, is loaded as an
     * image into the angle view.
     */
    override fun showNamedPair(first: String, second: String?) {
        stepText.text = first
        if (second == null) {
            angleImageView.visibility = View.GONE
        } else {
            angleImageView.visibility = View.VISIBLE
            ImageLoader(this).loadImage(second, angleImageView)
        }
    }

    override fun hideNavigation() {
        currentFlashButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_flash_off))
        currentFlashButton.visibility = View.VISIBLE
        allFlashesLayout.visibility = View.GONE
    }

    /**
     * These keys are shared by createIntent and onStateChanged, so a key changed on one side is no
     * longer found on the other.
     */
    companion object {

        private const val KEY_PROCESS_DATA = "extra_process_data"

        private const val KEY_PROCESS_MODEL = "extra_process_model"

        private const val KEY_IS_RETAKE = "extra_is_retake"

        private const val KEY_REQUIRED_STEPS_JSON = "extra_required_steps_json"

        private const val KEY_INITIAL_COORDINATES = "extra_initial_coordinates"

        private const val KEY_IS_OFFLINE = "extra_is_offline"

        private const val KEY_ID = "extra_id"

        private const val KEY_HASHES = "extra_hashes"

        private const val KEY_IS_NEW_INSPECTION = "extra_is_new_inspection"

        /**
         * Builds the launch intent. Objects and the step list travel as JSON strings and are
         * parsed back with Gson in onStateChanged, and a null processData or coords is written as
         * JSON null.
         */
        fun createIntent(context: Context,
                         inspectionId: Long,
                         hashes: Array<String>?,
                         isNewInspection: Boolean,
                         isOffline: Boolean,
                         processData: ProcessDataModel?,
                         processModel: ProcessModel,
                         isRetake: Boolean,
                         requiredSteps: List<String>,
                         coords: LatLon?): Intent =
                context.intentFor<InspectionFixingActivity>(
                        KEY_ID to inspectionId,
                        KEY_HASHES to hashes,
                        KEY_IS_NEW_INSPECTION to isNewInspection,
                        KEY_IS_OFFLINE to isOffline,
                        KEY_PROCESS_DATA to Gson().toJson(processData),
                        KEY_PROCESS_MODEL to Gson().toJson(processModel),
                        KEY_IS_RETAKE to isRetake,
                        KEY_REQUIRED_STEPS_JSON to Gson().toJson(requiredSteps),
                        KEY_INITIAL_COORDINATES to Gson().toJson(coords))

    }

}
