/*
 * Shows a list of instruction results as numbered cards, each with its text, an optional retake
 * message, a selection switch and previews of its media files, and adds one row of action buttons
 * after the last card. setItems replaces the list and resets the selection, and the caller must
 * refresh the adapter afterwards. onBindViewHolder builds each card from items and selectedSteps.
 * Toggling a switch changes selectedSteps and redraws every row, so the buttons row switches
 * between a "continue" button and a "repeat N of M" button. PDF preview loads return
 * subscriptions, which go to addSubscriptionCompletion for the owner to manage.
 */
package ru.bradavik.asko.ui.adapters

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.flexbox.FlexboxLayout

import org.jetbrains.anko.dip

import rx.Subscription

import ru.calcul.osmotr.sber.R

import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PluralFormatter
import ru.bradavik.asko.model.InstructionResultModel
import ru.bradavik.asko.model.MediaFileModel

/**
 * Takes the list, the selection and the callbacks. selectedSteps is a mutable set that is given
 * unchanged to onRepeatClick when "repeat" is pressed. The selectAll argument only sets the
 * starting value of the property of the same name.
 */
class ProcessFileRecyclerAdapter(
        private val layoutInflater: LayoutInflater,
        private var items: List<InstructionResultModel> = emptyList(),
        private val imageLoader: ImageLoader,
        private var selectedSteps: MutableSet<String> = LinkedHashSet(),
        private val onPhotoClick: (stepIndex: Int, fileIndex: Int) -> Unit,
        private val onOkClick: () -> Unit,
        private val onRepeatClick: (Set<String>) -> Unit,
        private val onLaterClick: () -> Unit,
        private val textFormatter: PluralFormatter,
        private val resourceProvider: LocalizedStrings,
        private val presenterConfiguration: AppSchedulers,
        private val addSubscriptionCompletion: (Subscription) -> Unit,
        selectAll: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The process files screen's names for the same listeners. */
    constructor(layoutInflater: LayoutInflater,
                imageLoader: ImageLoader,
                dateSelectListener: (Int, Int) -> Unit,
                submitListener: () -> Unit,
                stepsSelectListener: (Set<String>) -> Unit,
                cancelListener: () -> Unit,
                pluralFormatter: PluralFormatter,
                resourceProvider: LocalizedStrings,
                presenterConfiguration: AppSchedulers,
                adapterEventListener: (Subscription) -> Unit) : this(layoutInflater, emptyList(), imageLoader, LinkedHashSet(),
            dateSelectListener, submitListener, stepsSelectListener, cancelListener, pluralFormatter, resourceProvider,
            presenterConfiguration, adapterEventListener)

    /**
     * When false, hides the switch on every card and also hides the header block on the first
     * card.
     */
    private var showSwitch: Boolean = true
    /**
     * These are the only two row types. onCreateViewHolder throws for any other value.
     */
    private val titleViewType = 2
    private val buttonsViewType = 3
    // Suppresses the switch listener while a holder is being bound
    private var binding: Boolean = false
    /**
     * When true, switching any card on selects every item's hash, and switching any card off
     * clears the whole selection.
     */
    private var selectAll: Boolean = selectAll
    /**
     * Set to true when at least one item is required, not only when all are. It controls whether
     * the "later" button is shown.
     */
    private var allItemsFlagged = false

    fun getIsSelectAll() = selectAll

    /**
     * Does not notify the adapter. Any earlier selection is dropped and replaced by the hashes of
     * the required items. For example, with three items where only the second is required,
     * selectedSteps becomes {hash2} and allItemsFlagged becomes true.
     */
    fun setItems(items: List<InstructionResultModel>, showSwitch: Boolean, selectAll: Boolean) {
        this.items = items
        allItemsFlagged = items.any { it.isRequired }
        this.showSwitch = showSwitch
        this.selectAll = selectAll
        selectedSteps = items.filter { it.isRequired }.map { it.hash }.toMutableSet()
    }

    /**
     * Adds one row for the buttons, but only when there are items. Three items give four rows:
     * positions 0–2 are cards and position 3 is the buttons row. An empty list gives no rows at
     * all.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    override fun getItemViewType(position: Int): Int =
            if (position < items.size) titleViewType else buttonsViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < items.size) {
            val item = items[position]
            if (getItemViewType(position) == titleViewType) {
                val titleViewHolder = holder as TitleViewHolder
                // The header block appears only above the first card.
                titleViewHolder.titleLayout.visibility = if (position == 0 && showSwitch) View.VISIBLE else View.GONE
                // Card numbers start at 1, so position 0 gets drawable 1.
                titleViewHolder.numberImage.setImageDrawable(resourceProvider.getNumberDrawable(position + 1))
                titleViewHolder.instructionText.text = item.text
                // A recycled holder still carries the listener from its earlier item. Setting
                // isChecked here would fire that old listener and change the selection for the
                // wrong item unless the flag is set during these lines.
                binding = true
                titleViewHolder.switchCompat.isClickable = !item.isLock
                // Required items always show as checked, whether or not their hash is in
                // selectedSteps.
                if (item.isRequired)
                    titleViewHolder.switchCompat.isChecked = true
                else
                    titleViewHolder.switchCompat.isChecked = selectedSteps.contains(item.hash)
                binding = false
                if (item.retakeMessage.length > 0) {
                    titleViewHolder.retakeMessageText.visibility = View.VISIBLE
                    titleViewHolder.retakeMessageText.text = item.retakeMessage
                } else {
                    titleViewHolder.retakeMessageText.visibility = View.GONE
                }
                if (showSwitch) titleViewHolder.switchLayout.visibility = View.VISIBLE
                else titleViewHolder.switchLayout.visibility = View.GONE
                titleViewHolder.switchCompat.tag = position
                // Replaced on every bind, so the listener always refers to the item now shown in
                // this holder.
                titleViewHolder.switchCompat.setOnCheckedChangeListener { _, isChecked ->
                    if (!binding) {
                        if (isChecked) {
                            // In select-all mode, switching one card on adds the hashes of all
                            // items. Duplicates are ignored because selectedSteps is a set.
                            if (getIsSelectAll())
                                selectedSteps.addAll(items.map { it.hash })
                            else
                                selectedSteps.add(item.hash)
                        } else {
                            if (getIsSelectAll())
                                selectedSteps.clear()
                            else
                                selectedSteps.remove(item.hash)
                        }
                        // Redraws everything, not just this row, so other switches and the counts
                        // in the buttons row stay in step with selectedSteps.
                        notifyDataSetChanged()
                    }
                }
                // Clears the previews a recycled holder kept from its earlier item before new ones
                // are added.
                titleViewHolder.imagesLayout.removeAllViews()
                titleViewHolder.imagesContainer.visibility = View.VISIBLE
                // An item with no files gets one placeholder card instead of previews.
                if (item.files.size == 0) {
                    val cardView = CardView(layoutInflater.context)
                    cardView.layoutParams = LinearLayout.LayoutParams(-1, -2)
                    cardView.setRadius(layoutInflater.context.dip(4).toFloat())
                    val bindView = layoutInflater.inflate(R.layout.process_result_empty_item, null, false)
                    cardView.addView(bindView)
                    titleViewHolder.imagesLayout.addView(cardView)
                } else {
                    item.files.forEachIndexed { index, fileModel ->
                        if (index > 0) {
                            val space = View(layoutInflater.context)
                            space.layoutParams = LinearLayout.LayoutParams(-1, space.context.dip(8))
                            titleViewHolder.imagesLayout.addView(space)
                        }
                        val cardView = CardView(layoutInflater.context)
                        cardView.layoutParams = LinearLayout.LayoutParams(-1, -2)
                        cardView.setRadius(layoutInflater.context.dip(4).toFloat())
                        val bindView = ImageView(layoutInflater.context)
                        val params = LinearLayout.LayoutParams(-1, -2)
                        bindView.adjustViewBounds = true
                        bindView.layoutParams = params
                        bindView.scaleType = ImageView.ScaleType.FIT_CENTER
                        cardView.addView(bindView)
                        // Passes this card's position together with the file's index within the
                        // card.
                        val clickListener = PhotoClickListener(index, this, titleViewHolder, position)
                        bindView.setOnClickListener(clickListener)
                        titleViewHolder.imagesLayout.addView(cardView)
                        // A video with an empty url gets a thumbnail made from hiResUrl. A photo
                        // loads from url. An inactive file loads url as an image, and an active
                        // file renders a PDF page from hiResUrl. A video with a non-empty url, or
                        // any other type, matches no branch, and its image view stays empty.
                        when {
                            fileModel.stepType == MediaFileModel.videoType && fileModel.url.isEmpty() -> imageLoader.loadVideoThumbnail(fileModel.hiResUrl, bindView)
                            fileModel.stepType == MediaFileModel.photoType -> imageLoader.loadImage(fileModel.url, bindView)
                            fileModel.stepType == MediaFileModel.fileType -> {
                                if (!fileModel.isActive) imageLoader.loadImage(fileModel.url, bindView)
                                else addSubscriptionCompletion(imageLoader.loadPdfPage(fileModel.hiResUrl, bindView, presenterConfiguration))
                            }
                        }
                    }
                }
            }
        } else if (getItemViewType(position) == buttonsViewType) {
            val buttonsViewHolder = holder as ButtonsViewHolder
            // Shown when any item is required.
            if (allItemsFlagged)
                buttonsViewHolder.laterLayout.visibility = View.VISIBLE
            else
                buttonsViewHolder.laterLayout.visibility = View.GONE
            // With nothing selected only "continue" is offered. Otherwise only "repeat" is shown,
            // with a count.
            if (selectedSteps.isEmpty()) {
                buttonsViewHolder.continueLayout.visibility = View.VISIBLE
                buttonsViewHolder.repeatLayout.visibility = View.GONE
            } else {
                val totalStepsCount = items.size
                val selectedStepsCount = selectedSteps.size
                // The plural word is chosen from the total count, not the selected count. With 5
                // items and 2 selected, the text is getProcessResultRepeatButtonText("2", "5")
                // followed by a space and formatSteps(5).
                val stepsText = textFormatter.formatSteps(totalStepsCount, layoutInflater.context)
                buttonsViewHolder.repeatText.text = resourceProvider.getProcessResultRepeatButtonText(selectedStepsCount.toString(), totalStepsCount.toString()) + " $stepsText"
                buttonsViewHolder.continueLayout.visibility = View.GONE
                buttonsViewHolder.repeatLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates a different layout for each of the two row types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                titleViewType -> {
                    val view = layoutInflater.inflate(R.layout.inspection_result_title_recycler_item, parent, false)
                    TitleViewHolder(view)
                }
                buttonsViewType -> {
                    val view = layoutInflater.inflate(R.layout.inspection_result_buttons_recycler_item, parent, false)
                    // The lambdas read the adapter's properties when clicked. onRepeatClick
                    // therefore gets the set held at that moment, including one assigned later by
                    // setItems.
                    ButtonsViewHolder(view, { onLaterClick() }, { onOkClick() }, { onRepeatClick(selectedSteps) })
                }
                else -> throw NullPointerException()
            }

    /**
     * Holds the views of one card. ButterKnife fills the lateinit fields during construction, so
     * they are ready before any bind.
     */
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.titleLayout) lateinit var titleLayout: View
        @BindView(R.id.numberImage) lateinit var numberImage: ImageView
        @BindView(R.id.instructionText) lateinit var instructionText: TextView
        @BindView(R.id.retakeMessageText) lateinit var retakeMessageText: TextView
        @BindView(R.id.switchLayout) lateinit var switchLayout: View
        @BindView(R.id.switchCompat) lateinit var switchCompat: SwitchCompat
        @BindView(R.id.imagesContainer) lateinit var imagesContainer: LinearLayout
        @BindView(R.id.imagesLayout) lateinit var imagesLayout: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class ButtonsViewHolder(itemView: View,
                                  onLaterClick: () -> Unit,
                                  onOkClick: () -> Unit,
                                  onRepeatClick: () -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val laterAction: () -> Unit = onLaterClick
        private val okAction: () -> Unit = onOkClick
        private val repeatAction: () -> Unit = onRepeatClick

        @BindView(R.id.laterLayout)
        lateinit var laterLayout: View
        @BindView(R.id.continueLayout)
        lateinit var continueLayout: View
        @BindView(R.id.repeatLayout)
        lateinit var repeatLayout: View
        @BindView(R.id.repeatText)
        lateinit var repeatText: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.laterLayout)
        fun onLaterClick() {
            laterAction()
        }

        @OnClick(R.id.continueLayout)
        fun onOkClick() {
            okAction()
        }

        @OnClick(R.id.repeatLayout)
        fun onRepeatClick() {
            repeatAction()
        }

    }

    inner class FlexboxViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.flexbox)
        lateinit var flexbox: FlexboxLayout
    }

    // Reports a click on a file preview as (step position, file index)
    private class PhotoClickListener(private val photoIndex: Int,
                                     private val adapter: ProcessFileRecyclerAdapter,
                                     holder: TitleViewHolder,
                                     private val position: Int) : View.OnClickListener {

        /**
         * Reaches the adapter's private onPhotoClick, which a nested class may access. The holder
         * argument is not kept.
         */
        override fun onClick(v: View?) {
            adapter.onPhotoClick(position, photoIndex)
        }
    }

    inner class PhotoViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.imageView)
        lateinit var imageView: ImageView

        @OnClick(R.id.imageView)
        fun onImageClick() {

        }
    }
}
