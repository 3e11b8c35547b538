/*
 * Runs one inspection screen. It reads an id and flags from the launching intent, gives them to an
 * injected presenter, and binds that presenter, which then drives the screen through the view
 * methods below. Those methods switch between a progress bar, a scrollable content area and an
 * error panel. They also fill the status and insurance texts and add one inflated card per image
 * group to a container that showBanner clears. A local broadcast receiver passes "inspection"
 * intents to the presenter from onStateChanged until onDestroy, and ButterKnife click handlers
 * forward button taps to presenter methods.
 */
package ru.bradavik.asko.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.presenter.InspectionFormPresenter
import ru.bradavik.asko.navigation.InspectionRouter
import ru.bradavik.asko.views.ProfileView
import ru.bradavik.asko.ui.fields.FormView
import ru.bradavik.asko.k.TextUtils2

class InspectionDynamicActivity : PresenterActivity<InspectionFormPresenter, InspectionRouter, ProfileView>(), ProfileView {
    override fun getState() = R.layout.inspection_dynamic_activity

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Takes one card for each showInspection call; only showBanner empties it, so cards pile up
     * between clears.
     */
    @BindView(R.id.flexboxesLayout)
    lateinit var flexboxesLayout: LinearLayout

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.statusText)
    lateinit var statusText: TextView

    @BindView(R.id.statusDateText)
    lateinit var statusDateText: TextView

    @BindView(R.id.statusMessageText)
    lateinit var statusMessageText: TextView

    @BindView(R.id.errorText)
    lateinit var errorText: TextView

    @BindView(R.id.errorTitleText)
    lateinit var errorTitleText: TextView

    /**
     * Used as the error panel by showPair and showError, and hidden again by showContent and
     * showProgress.
     */
    @BindView(R.id.emptyLayout)
    lateinit var errorLayout: View

    @BindView(R.id.scrollView)
    lateinit var scrollView: ScrollView

    @BindView(R.id.statusOfflineText)
    lateinit var statusOfflineText: TextView

    @BindView(R.id.insureTypeText)
    lateinit var insureTypeText: TextView

    @BindView(R.id.insureTypePriceText)
    lateinit var insureTypePriceText: TextView

    @BindView(R.id.insureTypeMessageText)
    lateinit var insureTypeMessageText: TextView

    /**
     * Styled or hidden by setButtonsEnabled; a tap calls createNewInspection.
     */
    @BindView(R.id.completeProcessLayout)
    lateinit var completeProcessButton: View

    @BindView(R.id.addProcessButton)
    lateinit var addProcessButton: View

    @BindView(R.id.agreementButton)
    lateinit var agreementButton: View

    /**
     * hideButtons makes it visible and showSplash hides it; a tap calls openInspection.
     */
    @BindView(R.id.inspectionShareLayout)
    lateinit var inspectionShareLayout: View

    @BindView(R.id.carBrandModelText)
    lateinit var carBrandModelText: TextView

    /**
     * Bound to deleteLayout: openDetails hides it, showRetryButton shows it, and a tap calls
     * uploadInspection.
     */
    @BindView(R.id.deleteLayout)
    lateinit var archiveLayout: View

    @BindView(R.id.fieldLayout)
    lateinit var fieldLayout: LinearLayout

    @Inject
    lateinit var presenter: InspectionFormPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Forwards every local broadcast with the "inspection" action to the presenter. It is
     * registered only after injection, so the presenter is already set when it fires.
     */
    private val inspectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.onNewIntent(intent)
        }
    }

    override fun onStateChanged() {
        // Injection must come first, because the presenter field is used on the following lines.
        appComponent.inject(this)
        setupToolbar(mToolbar)
        showHomeAsUp()
        title = "Осмотр"

        // A missing extra gives id 0, and missing boolean extras give false, so the presenter
        // always gets defined values before it is bound.
        presenter.inspectionId = intent.getLongExtra("extra_id", 0)
        presenter.inspectionEnabled = (intent.getBooleanExtra("extra_inspection_is_un_sent", false))
        presenter.setEditable(intent.getBooleanExtra("extra_from_push", false))
        // Binding comes after the id and flags are set, so the presenter already has them when it
        // is attached.
        bindPresenter(presenter, InspectionRouter(this), this)

        val filter = IntentFilter("inspection")
        LocalBroadcastManager.getInstance(this).registerReceiver(inspectionReceiver, filter)
    }

    /**
     * Replaces the fixed title set in onStateChanged with the given text.
     */
    override fun showPhone(title: String) {
        setTitle(title)
    }

    override fun showAmount(name: String, amount: Float) {
        insureTypeText.text = name
        // Float.toString is used as is, so an amount of 1500f appears as "1500.0".
        insureTypePriceText.text = amount.toString()
        insureTypeMessageText.visibility = View.GONE
    }

    /**
     * Both the home button and back go to the presenter's onPhotoClick, and super.onBackPressed is
     * never called, so the presenter decides whether to leave the screen.
     */
    override fun onHomeClick() {
        presenter.onPhotoClick()
    }

    fun hideCompleteProcessButton() {
        completeProcessButton.visibility = View.GONE
    }

    override fun openDetails() {
        archiveLayout.visibility = View.GONE
    }

    /**
     * There are three outcomes. If show is false, the button is hidden. If show and locked are
     * both true, it is not clickable and gets the lock alpha and drawable. If show is true and
     * locked is false, it is clickable with the normal style. The method never sets the button
     * back to VISIBLE, so a hidden button stays hidden even when restyled later.
     */
    override fun setButtonsEnabled(show: Boolean, locked: Boolean) {
        if (show) {
            if (locked) {
                completeProcessButton.isClickable = false
                // Alpha values are read from dimension resources through TextUtils2.getFloat, not
                // hard-coded.
                completeProcessButton.alpha = TextUtils2.getFloat(this, R.dimen.select_process_type_lock_complete_button_alpha)
                completeProcessButton.background = resources.getDrawable(R.drawable.select_process_type_lock_complete_button)
            } else {
                completeProcessButton.isClickable = true
                completeProcessButton.alpha = TextUtils2.getFloat(this, R.dimen.select_process_type_complete_button_alpha)
                completeProcessButton.background = resources.getDrawable(R.drawable.select_process_type_complete_process_button)
            }
        } else {
            hideCompleteProcessButton()
        }
    }

    override fun hideButtons() {
        // Makes the share layout visible; showSplash is the matching call that hides it.
        inspectionShareLayout.visibility = View.VISIBLE
    }

    override fun showAddress(name: String, date: String, message: String?, isOffline: Boolean) {
        statusText.text = name
        statusDateText.text = date
        // A null message leaves the status message empty.
        statusMessageText.text = message

        if (isOffline) {
            statusOfflineText.visibility = View.VISIBLE
        } else {
            statusOfflineText.visibility = View.GONE
        }
        // Resets the message colour and hides the agreement button each time. showContact depends
        // on this order: it calls this method first and then overrides both.
        statusMessageText.setTextColor(resources.getColor(R.color.inspection_group_help))
        agreementButton.visibility = View.GONE
    }

    override fun showVersion() {
        addProcessButton.visibility = View.GONE
    }

    override fun showSplash() {
        inspectionShareLayout.visibility = View.GONE
    }

    override fun showDynamicUI(dynamicUI: FormView) {
        // Clears the container first, so only the latest dynamic form is ever shown.
        fieldLayout.removeAllViews()
        fieldLayout.addView(dynamicUI.buildView(this))
    }

    /**
     * showContent, showProgress and showPair or showError each show exactly one of the scroll
     * view, progress bar and error panel, and hide the other two.
     */
    override fun showContent() {
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
    }

    override fun showProgress() {
        scrollView.visibility = View.GONE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Works the same as showError, except that it accepts a null message.
     */
    override fun showPair(title: String, message: String?) {
        progressBar.visibility = View.GONE
        scrollView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE

        errorTitleText.text = title
        errorText.text = message
    }

    override fun showBanner() {
        flexboxesLayout.removeAllViews()
    }

    override fun showContact(name: String, date: String, message: String?, isOffline: Boolean) {
        showAddress(name, date, message, isOffline)
        statusMessageText.setTextColor(resources.getColor(R.color.error_red))
        agreementButton.visibility = View.VISIBLE
    }

    override fun showError(title: String, message: String) {
        progressBar.visibility = View.GONE
        scrollView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE

        errorTitleText.text = title
        errorText.text = message
    }

    /**
     * Rebuilds the layout from scratch, with one 200 by 200 pixel center-cropped thumbnail per
     * media file. An empty list leaves the layout empty. Each click reports the item's index in
     * the list to the onItemClick callback.
     */
    private fun fillImageLayout(layout: FlexboxLayout, list: List<MediaFileModel>, onItemClick: (Int) -> Unit) {
        layout.removeAllViews()
        // flex-start
        layout.justifyContent = 0

        var i = 0
        for (mediaFile in list) {
            val imageView = ImageView(this@InspectionDynamicActivity)
            val layoutParams = FlexboxLayout.LayoutParams(200, 200)
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            // Copying the counter into a val gives each listener its own index, so three items
            // report 0, 1 and 2. Capturing the var i directly would make every listener see the
            // final count.
            val position = i++
            imageView.setOnClickListener { onItemClick.invoke(position) }
            layout.addView(imageView)
            // A video without an uploaded url is shown by its local thumbnail
            if (mediaFile.stepType == MediaFileModel.videoType && mediaFile.url.isEmpty()) {
                imageLoader.loadVideoThumbnail(mediaFile.hiResUrl, imageView)
            } else {
                // Selected items are loaded through loadResized and the others through loadImage,
                // both from the same url.
                if (mediaFile.selected)
                    imageLoader.loadResized(mediaFile.url, imageView)
                else
                    imageLoader.loadImage(mediaFile.url, imageView)
            }
            imageView.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.addProcessButton)
    fun onAddProcessClick() {
        presenter.onSendInspection()
    }

    @OnClick(R.id.agreementButton)
    fun onAgreementClick() {
        presenter.requestInspectionAgreement()
    }

    override fun onBackPressed() {
        presenter.onPhotoClick()
    }

    @OnClick(R.id.completeProcessLayout)
    fun onCompleteProcessClick() {
        presenter.createNewInspection()
    }

    /**
     * The delete view's click handler starts uploadInspection on the presenter.
     */
    @OnClick(R.id.deleteLayout)
    fun onDeleteInspectionClick() {
        presenter.uploadInspection()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching the presenter once
        // the screen is gone. This pairs with the registration in onStateChanged.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(inspectionReceiver)
        super.onDestroy()
    }

    @OnClick(R.id.inspectionShareLayout)
    fun onInspectionShareClick() {
        presenter.openInspection()
    }

    @OnClick(R.id.repeatLayout)
    fun onRepeatLayout() {
        presenter.onInspectionLoadedEntry()
    }

    override fun showWelcome() {
        addProcessButton.visibility = View.VISIBLE
    }

    override fun showTitle(text: String) {
        carBrandModelText.text = text
    }

    /**
     * Inflates a new card each time and appends it to flexboxesLayout, so repeated calls add cards
     * rather than replacing them.
     */
    override fun showInspection(inspectionId: Long, title: String, items: List<MediaFileModel>, isRetry: Boolean, showButton: Boolean, formView: FormView?) {
        val layout = LayoutInflater.from(this@InspectionDynamicActivity)
                .inflate(R.layout.inspection_images_card_view, null, false)
        val titleText = layout.findViewById(R.id.titleText) as TextView
        val imageButton = layout.findViewById(R.id.imageButton) as ImageButton
        val imagesLayout = layout.findViewById(R.id.flexboxLayout) as FlexboxLayout
        val groupLayout = layout.findViewById(R.id.groupLayout) as LinearLayout

        // If a form view is given, it is built into the group area. Otherwise the group area is
        // hidden with GONE.
        if (formView != null) {
            groupLayout.visibility = View.VISIBLE
            groupLayout.removeAllViews()
            groupLayout.addView(formView.buildLayoutView(this))
        } else {
            groupLayout.visibility = View.GONE
        }
        // For a retry group titled "Doors", the title becomes "[повторить] Doors" in red.
        // Otherwise it shows the plain title in light gray.
        if (isRetry) {
            titleText.setTextColor(resources.getColor(R.color.error_red))
            titleText.text = "[повторить] " + title
        } else {
            titleText.setTextColor(resources.getColor(R.color.light_gray))
            titleText.text = title
        }
        // Image taps report the group's inspectionId together with the tapped position through
        // onAnswerSelected.
        fillImageLayout(imagesLayout, items) { position -> presenter.onAnswerSelected(inspectionId, position) }
        if (showButton) {
            imageButton.visibility = View.VISIBLE
            imageButton.setOnClickListener { presenter.onFieldClick(inspectionId) }
        } else {
            // INVISIBLE keeps the button's space, so the title and image rows line up the same way
            // with or without the button.
            imageButton.visibility = View.INVISIBLE
        }
        flexboxesLayout.addView(layout)
    }

    /**
     * Shows the delete layout that openDetails hides.
     */
    override fun showRetryButton() {
        archiveLayout.visibility = View.VISIBLE
    }
}
