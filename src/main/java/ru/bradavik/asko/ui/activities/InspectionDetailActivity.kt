/*
 * Shows one inspection's details, stage list, optional action rows, file-sending progress and a
 * menu action, while the injected presenter decides what appears and when. createIntent packs the
 * inspection id and two boolean flags into extras, and onStateChanged copies them onto the
 * presenter before binding it. After binding, the presenter drives the screen through the MainView
 * callbacks below, switching among the loading, content and error panels and filling the rows.
 * Taps, local broadcasts with action "inspection" and picked-file results all go back to the
 * presenter. The receiver is registered in onStateChanged and unregistered in onDestroy, and
 * callToSkVisible carries menu visibility until the options menu exists.
 */
package ru.bradavik.asko.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick
import javax.inject.Inject
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.textColor
import ru.calcul.osmotr.sber.BuildConfig
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.ExtraButtonModel
import ru.bradavik.asko.model.InspectionStageModel
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.navigation.AppRouter
import ru.bradavik.asko.presenter.InspectionDetailPresenter
import ru.bradavik.asko.presenter.QuickPayoutNavigator
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.views.MainView

/**
 * Implements MainView so the presenter can call the show/hide methods directly; every BindView
 * field refers to a view in the layout that getState returns.
 */
class InspectionDetailActivity : PresenterActivity<InspectionDetailPresenter, AppRouter, MainView>(), MainView {
    @BindView(R.id.contentLayout) lateinit var contentLayout: LinearLayout
    @BindView(R.id.progressBar) lateinit var progressBar: View
    @BindView(R.id.errorLayout) lateinit var errorLayout: View
    @BindView(R.id.deadlineLayout) lateinit var deadlineLayout: View
    @BindView(R.id.deadlineText) lateinit var deadlineText: TextView
    @BindView(R.id.statusDateText) lateinit var statusDateText: TextView
    @BindView(R.id.objectNameText) lateinit var objectNameText: TextView
    @BindView(R.id.serviceNameText) lateinit var serviceNameText: TextView
    @BindView(R.id.statusNameText) lateinit var statusNameText: TextView
    @BindView(R.id.descriptionNameText) lateinit var descriptionNameText: TextView
    /**
     * Groups the three panels inside sendingStatusLayout; each sending-status method hides all
     * three and then shows one, so only one panel is visible at a time. Two of them are also bound
     * singly below.
     */
    @BindViews(R.id.sendingFilesLayout, R.id.allFilesSentLayout, R.id.waitConnectionLayout) lateinit var statusViews: List<View>
    /**
     * Filled by appComponent.inject in onStateChanged; as a lateinit property, reading it before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: InspectionDetailPresenter
    @BindView(R.id.sendText) lateinit var sendText: TextView
    @BindView(R.id.sendInspectionLayout) lateinit var sendInspectionLayout: View
    @BindView(R.id.nextLayout) lateinit var nextLayout: View
    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar

    @BindView(R.id.sendingStatusLayout)  lateinit var sendingStatusLayout: View
    @BindView(R.id.sendingFilesLayout)  lateinit var sendingFilesLayout: View
    @BindView(R.id.allFilesSentLayout)  lateinit var allFilesSentLayout: View
    @BindView(R.id.filesProgressBar)  lateinit var filesProgressBar: ProgressBar

    @BindView(R.id.progressText) lateinit var progressText: TextView
    @BindView(R.id.alertText) lateinit var alertText: TextView

    @BindView(R.id.inspectionStagesLayout) lateinit var inspectionStagesLayout: LinearLayout
    @BindView(R.id.inspectionStagesItemsLayout) lateinit var inspectionStagesItemsLayout: LinearLayout

    @BindView(R.id.loadingText) lateinit var loadingText:TextView
    @BindView(R.id.quickPayoutView) lateinit var quickPayoutView: View
    @BindView(R.id.quickPayoutTitleText) lateinit var quickPayoutTitleText: TextView

    @BindView(R.id.errorTitleText) lateinit var errorTitleText: TextView
    @BindView(R.id.errorText) lateinit var errorText: TextView

    @BindView(R.id.additionalTransferButton) lateinit var additionalTransferButton: View

    @BindView(R.id.optionalStagesLayout) lateinit var optionalStagesLayout: LinearLayout
    @BindView(R.id.optionalStagesItemsLayout) lateinit var optionalStagesItemsLayout: LinearLayout

    @BindView(R.id.waitConnectionLayout) lateinit var waitConnectionLayout: View

    @OnClick(R.id.nextLayout)
    fun onNextClick() {
       presenter.onStageClicked()
    }
    /**
     * Forwards every matching local broadcast to the presenter unchanged, including a null intent,
     * and does no filtering of its own beyond the "inspection" action set at registration.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            presenter.handleIntent(intent)
        }
    }
    companion object {
        /**
         * The extra keys written here must match the keys that onStateChanged reads; both flags
         * default to false here and there.
         */
        fun createIntent(context: Context, id: Long, isUnsent: Boolean=false, fromPush:Boolean=false): Intent {
            val intent = context.intentFor<InspectionDetailActivity>(
                    "extra_id" to id,
                    "extra_inspection_is_un_sent" to isUnsent,
                    "extra_from_push" to fromPush
            )
            // Assigning flags replaces any flags already on the intent rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var resourceProvider: LocalizedStrings
    override fun openScreen() {
    }

    /**
     * Supplies the layout resource for this screen; the BindView ids above must exist in it.
     */
    override fun getState(): Int {
        return R.layout.inspection_detail_activity
    }

    override fun onHomeButtonClick() {
        presenter.onClose()
    }

    /**
     * Order matters: injection must come first so the presenter and resourceProvider exist, and
     * the extras are copied before bindPresenter so the presenter already holds the id and flags
     * when it is bound.
     */
    override fun onStateChanged() {
        appComponent.inject(this)
        // A missing extra yields id 0, which is passed on as is.
        presenter.inspectionId = intent.getLongExtra("extra_id", 0)
        presenter.isUnsentInspection = intent.getBooleanExtra("extra_inspection_is_un_sent", false)
        presenter.fromIntent = intent.getBooleanExtra("extra_from_push", false)
        presenter.setSearchQuery(getString(R.string.app_name))
        presenter.quickPayoutFlow = QuickPayoutNavigator(this, resourceProvider)
        setupToolbar(mToolbar)
        showHomeAsUp()
        bindPresenter(presenter, AppRouter(this), this)
        // Registered after binding so forwarded intents reach a bound presenter; the matching
        // unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                IntentFilter("inspection"))
    }

    /**
     * Colors arrive as hex digits without '#': "FF0000" becomes "#FF0000", which is red. An empty
     * color string leaves the previous text color in place, and Color.parseColor throws
     * IllegalArgumentException on a value it cannot parse.
     */
    override fun showDetails(date: String, objectName: String, serviceName: String, status: String,
                             description: String?, statusColor: String, messageColor: String) {
        statusDateText.text = date
        objectNameText.text = objectName
        serviceNameText.text = serviceName
        statusNameText.text = status
        descriptionNameText.text = description

        if (statusColor.isNotEmpty()) {
            statusNameText.textColor = Color.parseColor("#$statusColor")
        }
        if(messageColor.isNotEmpty()){
            descriptionNameText.textColor = Color.parseColor("#$messageColor")
        }
        // A null or empty description hides the text view entirely instead of leaving a blank
        // line.
        if (description.isNullOrEmpty()) {
            descriptionNameText.visibility = View.GONE
        } else {
            descriptionNameText.visibility = View.VISIBLE
        }
    }
    @OnClick(R.id.closeProgressImage) fun onCloseProgressImageClick() {
       presenter.clearFile()
    }
    /**
     * Appends one archive row on each call without clearing earlier rows, so repeated calls add
     * duplicates unless clearInput runs first.
     */
    override fun showLabel(archiveButtonText:String) {
        optionalStagesLayout.visibility = View.VISIBLE
            val view = layoutInflater.inflate(R.layout.inspection_stage_view, null, false)
            val titleText:TextView = view.findViewById(R.id.titleText)
            val iconImage: ImageView = view.findViewById(R.id.iconImage)
            val rightButton: ImageView = view.findViewById(R.id.imageButton)
        titleText.text = archiveButtonText
        iconImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_done))
        view.setOnClickListener {
            presenter.archiveInspection()
        }
        rightButton.visibility = View.GONE
        tintAccentIcon(iconImage)
            optionalStagesItemsLayout.addView(view)
    }
    /**
     * Appends a gallery row whose tap hands the given folder to the presenter; like the other
     * optional rows, it accumulates until clearInput.
     */
    override fun showDialog(inspectionFolder: String, galleryButtonText:String) {
        optionalStagesLayout.visibility = View.VISIBLE
        val view = layoutInflater.inflate(R.layout.inspection_stage_view, null, false)
        val titleText:TextView = view.findViewById(R.id.titleText)
        val iconImage: ImageView = view.findViewById(R.id.iconImage)
        val rightButton: ImageView = view.findViewById(R.id.imageButton)
        titleText.text = galleryButtonText
        iconImage.setImageDrawable(resources.getDrawable(R.drawable.photo_gallery_18px))
        view.setOnClickListener {
            presenter.saveInspectionFolder(inspectionFolder)
        }
        rightButton.visibility = View.GONE
        tintAccentIcon(iconImage)
            optionalStagesItemsLayout.addView(view)
    }
    /**
     * Adds one row per button with its icon loaded through imageLoader. A null url or text is
     * passed to the presenter as an empty string.
     */
    override fun showItems(buttons: List<ExtraButtonModel>) {
        optionalStagesLayout.visibility = View.VISIBLE
        buttons.forEach { button ->
            val view = layoutInflater.inflate(R.layout.inspection_stage_view, null, false)
            val titleText:TextView = view.findViewById(R.id.titleText)
            val iconImage: ImageView = view.findViewById(R.id.iconImage)
            val rightButton: ImageView = view.findViewById(R.id.imageButton)
            rightButton.visibility = View.GONE
            titleText.text = button.text

            imageLoader.loadImage(button.icon, iconImage)
            view.setOnClickListener {
                presenter.openUrl(button.url ?: "", button.text ?: "")
            }
            tintAccentIcon(iconImage)
            optionalStagesItemsLayout.addView(view)
        }
    }
    @OnClick(R.id.additionalTransferButton)
    fun onAdditionalTransferButtonClick() {
        presenter.updateStageActions()
    }

    /**
     * Rebuilds the stage list from scratch: old rows are removed and the send layout hidden first,
     * so the send layout shows again only if this list contains a type 2 stage whose status is not
     * 4.
     */
    override fun showList(inspectionStageItems: List<InspectionStageModel>) {
        inspectionStagesItemsLayout.removeAllViews()
        sendInspectionLayout.visibility = View.GONE

        inspectionStageItems.forEach { stage ->
            // stages of type 2 are shown as the send button instead of a list row
            if(stage.type==2) {
                if(stage.status!=4) {
                    addSendButton(stage)
                }
            } else {
                val view = layoutInflater.inflate(R.layout.inspection_stage_view, null, false)
                val titleText: TextView = view.findViewById(R.id.titleText)
                val iconImage: ImageView = view.findViewById(R.id.iconImage)
                val rightButton: ImageView = view.findViewById(R.id.imageButton)

                titleText.text = stage.text
                iconImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_photo))
                rightButton.background = resources.getDrawable(R.drawable.stage_complete)

                // Chooses the right button's image and background by status. A status not listed
                // here keeps the photo icon and stage_complete background set just above, and the
                // right button has no image.
                when (stage.status) {
                    0 -> {
                        if(stage.type== 2 || stage.type== 3) {
                            iconImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_done))
                        }
                        rightButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_add))

                        rightButton.background = resources.getDrawable(R.drawable.stage_new)
                    }
                    2 -> {
                        rightButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_add))

                        rightButton.background = resources.getDrawable(R.drawable.stage_in_process)
                    }
                    5 -> {
                        rightButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_add))

                        rightButton.background = resources.getDrawable(R.drawable.stage_warning)
                    }
                    3 -> {
                        rightButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_confirm))

                        rightButton.background = resources.getDrawable(R.drawable.stage_complete)
                    }
                    // Status 4 dims the whole row to half opacity, but the row stays clickable.
                    4 -> {
                        view.alpha = 0.5f

                        iconImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_done))
                        rightButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_add))

                        rightButton.background = resources.getDrawable(R.drawable.stage_new)
                    }
                    1 -> {
                        rightButton.setImageDrawable(resources.getDrawable(R.mipmap.ic_alarm))

                        rightButton.background = resources.getDrawable(R.drawable.stage_warning)
                    }
                }

                // Types 2 and 3 get no right button, whatever their status.
                if (stage.type== 2 || stage.type== 3) {
                    rightButton.visibility=View.GONE
                }
                // Only type 0 stages with an imageUrl load a remote icon; the transparent filter
                // keeps the loaded image untinted. Every other stage gets the dark tint.
                val iconUrl = stage.imageUrl
                if(iconUrl!=null&&stage.type== 0) {
                iconImage.setColorFilter(resources.getColor(android.R.color.transparent))
                imageLoader.loadImage(iconUrl, iconImage)
                } else {
                    iconImage.setColorFilter(resources.getColor(R.color.dark_icon_tint))
                }
                // Flavor-specific filters run after the tint above and replace it. In the last
                // branch, type 0 stages are skipped, so their icons keep the transparent or dark
                // filter. Other flavors keep the earlier result.
                if (BuildConfig.FLAVOR == "alfastrah" || BuildConfig.FLAVOR=="uralsibins") {
                    iconImage.setColorFilter(resources.getColor(R.color.colorPrimary))
                } else if (BuildConfig.FLAVOR == "carprice") {
                    iconImage.setColorFilter(resources.getColor(R.color.dark_icon_tint))
                } else if (BuildConfig.FLAVOR=="carcoin") {
                    iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
                } else if (BuildConfig.FLAVOR=="renins") {
                    iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
                } else if (BuildConfig.FLAVOR=="profcon") {
                    iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
                } else if(BuildConfig.FLAVOR=="fdview") {
                    if(stage.type!= 0) {
                        iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
                    }
                }
                inspectionStagesItemsLayout.addView(view)
                // Each row reports its own stage, which the lambda captures.
                view.setOnClickListener {
                    presenter.onStageSelected(stage)
                }
            }
        }
    }

    @OnClick(R.id.quickPayoutView)
    fun onQuickPayoutClick() {
        presenter.onQuickPayout()
    }

    /**
     * The price argument is applied as the view's alpha.
     */
    override fun showPrice(text: String, price: Float) {
        quickPayoutView.alpha = price
        quickPayoutView.visibility = View.VISIBLE

        quickPayoutTitleText.text = text
    }

    override fun showRetry() {
        additionalTransferButton.visibility = View.VISIBLE
    }

    /**
     * Shows the sending-status area with only the all-files-sent panel visible.
     */
    override fun showBlankPage() {
        sendingStatusLayout.visibility = View.VISIBLE
        statusViews.forEach{
            it.visibility = View.GONE
        }
        allFilesSentLayout.visibility = View.VISIBLE
    }

    /**
     * max is set before progress. ProgressBar clamps progress against whatever max is current at
     * that moment.
     */
    override fun showNotification(currentFiles: Int, totalSize: Int, progressText: String, alertText: String) {
        sendingStatusLayout.visibility = View.VISIBLE
        statusViews.forEach{
            it.visibility = View.GONE
        }
        filesProgressBar.max = totalSize
        // With totalSize 10 and currentFiles 3, the bar is drawn 30% full. A zero totalSize clamps
        // progress to 0.
        filesProgressBar.progress = currentFiles
        this.progressText.text = progressText
        this.alertText.text = alertText
        sendingFilesLayout.visibility = View.VISIBLE
    }

    /**
     * Behaves like showNotification and fills the same panel and bar, so whichever method runs
     * last decides the texts.
     */
    override fun showCounter(currentFiles: Int, totalSize: Int, additionText: String, alertText: String) {
        sendingStatusLayout.visibility = View.VISIBLE
        statusViews.forEach{
            it.visibility = View.GONE
        }
        filesProgressBar.max = totalSize
        filesProgressBar.progress = currentFiles
        progressText.text = additionText
        this.alertText.text = alertText
        sendingFilesLayout.visibility = View.VISIBLE
    }

    override fun showHint(deadline: String) {
        deadlineLayout.visibility = View.VISIBLE
        deadlineText.text = deadline
    }
    @OnClick(R.id.repeatButton) fun onRepeatClick() {
        presenter.onRetry()
    }

    /**
     * Replaces both spinner and content with the error panel; a null text leaves the message
     * empty. The retry button calls presenter.onRetry.
     */
    override fun showError(title: String, text: String?) {
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE

        errorTitleText.text = title
        errorText.text = text

        sendInspectionLayout.visibility = View.GONE
    }
    /**
     * Holds the last warning dialog so the next showWarning and onDestroy can dismiss it and leave
     * no stale window open.
     */
    var dialog:AlertDialog?=null
    /**
     * Back does not finish the activity here; closing is left to the presenter.
     */
    override fun onBackPressed() {
        presenter.onClose()
    }
    /**
     * Each call dismisses a dialog that is still open, then builds a new dialog and replaces the
     * stored reference.
     */
    override fun showWarning(title: String, text: String?) {
        this.dialog?.dismiss()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(text)
        // The button dismisses the currently stored dialog, which is the same one this builder
        // produces once show() assigns it.
        builder.setPositiveButton("ok"
        ) { _, _ -> this.dialog?.dismiss()
         }
        this.dialog = builder.show()
    }
    override fun showSubtitle(title: String) {
        setTitle(title)
    }

    /**
     * If the menu already exists, hides the item now; if it does not, saves false for
     * onCreateOptionsMenu to apply later.
     */
    override fun hideContent() {
        val item = mToolbar.menu.findItem(R.id.callToSKItem)
        if(item!=null) {
            item.isVisible = false
        } else {
            callToSkVisible = false
        }
    }

    /**
     * Mirror of hideContent: shows the menu item now, or saves true until the menu is created.
     */
    override fun showEmpty() {
        val item = mToolbar.menu.findItem(R.id.callToSKItem)
        if(item!=null) {
            item.isVisible = true
        } else {
          callToSkVisible = true
        }
    }

    /**
     * Appends a share row that asks the presenter to check the inspection and open it; it
     * accumulates like the other optional rows.
     */
    override fun showShareButton(shareText: String) {
            optionalStagesLayout.visibility = View.VISIBLE
            val view = layoutInflater.inflate(R.layout.inspection_stage_view, null, false)
            val titleText: TextView = view.findViewById(R.id.titleText)
            val iconImage: ImageView = view.findViewById(R.id.iconImage)
            val rightButton: ImageView = view.findViewById(R.id.imageButton)
            titleText.text = shareText
            iconImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_person1))
            view.setOnClickListener {
                presenter.checkInspectionAndOpen()
            }
            rightButton.visibility = View.GONE
            tintAccentIcon(iconImage)
            optionalStagesItemsLayout.addView(view)


    }

    /**
     * Puts the screen into its loading state. A null message hides the loading text, and content,
     * error, send and next views are all hidden until closeView or showError runs.
     */
    override fun showStatus(loading: String?) {
        if(loading!=null) {
            loadingText.visibility = View.VISIBLE
            loadingText.text = loading
        } else {
            loadingText.visibility=View.GONE
        }
        progressBar.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        sendInspectionLayout.visibility = View.GONE
        nextLayout.visibility = View.GONE
    }

    /**
     * Only hides the deadline area that showHint made visible.
     */
    override fun finishView() {
        deadlineLayout.visibility = View.GONE
    }

    override fun showSuccess() {
        sendInspectionLayout.visibility = View.GONE
    }

    /**
     * Leaves the loading state by showing content and hiding the spinner and error panel.
     */
    override fun closeView() {
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }

    /**
     * Shows the sending-status area with only the wait-connection panel visible.
     */
    override fun showProgress() {
        sendingStatusLayout.visibility = View.VISIBLE
        statusViews.forEach{
            it.visibility = View.GONE
        }
        waitConnectionLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the next-stage row; hideLoader shows it again.
     */
    override fun hideHeader() {
       nextLayout.visibility = View.GONE
    }

    /**
     * Hides the quick payout view that showPrice made visible.
     */
    override fun hideRetry() {
       quickPayoutView.visibility = View.GONE
    }

    // remembered until the options menu is created
    private var callToSkVisible = false
    /**
     * Tints the first menu item's icon with the accent color, then applies the visibility stored
     * by hideContent or showEmpty while the menu did not exist.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.inspection_dynamic_menu, menu)
        if (menu != null) {
            val item = menu.getItem(0)
            item.icon.setColorFilter(resources.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)

            val callToSkItem = menu.findItem(R.id.callToSKItem)

            callToSkItem.isVisible = callToSkVisible
        }
        return true
    }

    /**
     * Only the call item is handled here; every other item, home included, goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if(item?.itemId==R.id.callToSKItem) {
            presenter.onRejectionClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shared by the optional rows. Flavors not listed here keep the drawable's own colors.
     */
    private fun tintAccentIcon(iconImage: ImageView) {
        if (BuildConfig.FLAVOR == "carcoin") {
            iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
        } else if (BuildConfig.FLAVOR=="fdview") {
            iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
        } else if (BuildConfig.FLAVOR=="renins") {
            iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
        } else if (BuildConfig.FLAVOR=="profcon") {
            iconImage.setColorFilter(resources.getColor(R.color.colorAccent))
        }
    }

    override fun hideLoader() {
        nextLayout.visibility = View.VISIBLE
    }

    /**
     * Hides and empties the optional section; the presenter needs to call this before re-adding
     * rows, since those methods only append.
     */
    override fun clearInput() {
        optionalStagesLayout.visibility = View.GONE
        optionalStagesItemsLayout.removeAllViews()
    }

    /**
     * Hides the additional transfer button that showRetry makes visible.
     */
    override fun showEmptyState() {
        additionalTransferButton.visibility = View.GONE

    }

    /**
     * Hides the whole sending-status area, including whichever panel is showing.
     */
    override fun hideKeyboard2() {
        sendingStatusLayout.visibility=View.GONE
    }
    /**
     * Unregisters the receiver registered in onStateChanged and dismisses any open warning dialog
     * before the base class tears down.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        if(dialog!=null) {
            dialog!!.dismiss()
        }
        super.onDestroy()
    }
    /**
     * Only request code 1 is handled. A missing result intent or a missing Uri is ignored
     * silently, and a present Uri is handed to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1) {
            if(data!=null) {
                val result = data.data
                if (result != null)  {
            presenter.attachFile(result)
                }
            }
        }
    }
    /**
     * Each call overwrites the send layout's text and click listener, so only the most recent
     * stage stays bound.
     */
    private fun addSendButton(stage: InspectionStageModel) {

        sendInspectionLayout.visibility = View.VISIBLE
        sendText.text = stage.text

        sendInspectionLayout.setOnClickListener {
            presenter.onStageSelected(stage)
        }

    }
}
