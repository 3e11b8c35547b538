/*
 * Shows step results as one row per step, followed by a single buttons row. Each step row shows
 * its number, its instruction text and a switch. It also shows a card for each media file, or one
 * placeholder card when there are none. Toggling a switch adds or removes the step's hash in
 * selectedSteps and rebinds the whole list. The buttons row then switches between the continue
 * layout and a repeat layout showing the selected and total counts. Clicks go out through the
 * constructor lambdas: photo taps with the row and media index, continue, and repeat with the
 * selection set.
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
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.StepResultModel
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PluralFormatter

class ProcessResultRecyclerAdapter(
        private val layoutInflater: LayoutInflater,
        items: List<StepResultModel>? = emptyList(),
        private val imageLoader: ImageLoader,
        selectedSteps: MutableSet<String>? = mutableSetOf(),
        val onPhotoClick: (Int, Int) -> Unit,
        val onOkClick: () -> Unit,
        val onRepeatClick: (Set<String>) -> Unit,
        private val textFormatter: PluralFormatter,
        private val resourceProvider: LocalizedStrings
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** A null list or selection (the result screen passes both) starts empty. */
    var items: List<StepResultModel> = items ?: emptyList()
    /**
     * Holds the hashes of steps chosen for repeat; when the caller passes a non-null set, this
     * same instance is read and mutated here.
     */
    val selectedSteps: MutableSet<String> = selectedSteps ?: mutableSetOf()
    /**
     * The property setter already takes the JVM name setItems, so this is exposed as replaceItems;
     * it only swaps the list and calls no notify method, so callers must refresh the adapter
     * themselves.
     */
    @JvmName("replaceItems") fun setItems(items: List<StepResultModel>) { this.items = items }

    private val titleViewType = 2
    private val buttonsViewType = 3
    private var isBinding = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < items.size) {
            val item = items[position]

            if (getItemViewType(position) == titleViewType) {
                val holder = holder as TitleViewHolder

                // titleLayout is shown only on the first row, position 0, and hidden on every
                // other row.
                val dividerVisible = position == 0
                holder.titleLayout.visibility = if (dividerVisible) View.VISIBLE else View.GONE
                // Numbers are 1-based, so position 0 gets drawable 1.
                holder.numberImage.setImageDrawable(resourceProvider.getNumberDrawable(position + 1))
                holder.instructionText.text = item.text
                // A recycled holder still carries the previous row's listener until it is replaced
                // below; without this flag, setting isChecked here would make that stale listener
                // edit the selection for another step.
                isBinding = true
                holder.switchCompat.isChecked = selectedSteps.contains(item.hash)
                isBinding = false
                holder.switchCompat.tag = position
                // The closure captures this row's item, so a toggle adds or removes exactly this
                // step's hash.
                holder.switchCompat.setOnCheckedChangeListener { _, isChecked ->
                    if (!isBinding) {
                        if (isChecked) selectedSteps.add(item.hash) else selectedSteps.remove(item.hash)
                        // Rebinding everything also refreshes the buttons row, whose layout and
                        // counts depend on selectedSteps.
                        notifyDataSetChanged()
                    }
                }
                // Clears the cards left from the item this holder showed before, since holders are
                // reused.
                holder.imagesLayout.removeAllViews()
                holder.imagesContainer.visibility = View.VISIBLE
                val files = item.mediaFiles
                if (files.isEmpty()) {
                    val cardView = CardView(layoutInflater.context)
                    cardView.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    cardView.radius = layoutInflater.context.dip(4).toFloat()

                    val view = layoutInflater.inflate(R.layout.process_result_empty_item, null, false)
                    cardView.addView(view)
                    holder.imagesLayout.addView(cardView)
                } else {
                    files.forEachIndexed { i, media ->
                        if (i > 0) {
                            val space = View(layoutInflater.context)
                            space.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    space.context.dip(8)
                            )
                            holder.imagesLayout.addView(space)
                        }

                        val cardView = CardView(layoutInflater.context)
                        cardView.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        cardView.radius = layoutInflater.context.dip(4).toFloat()

                        val imageView = ImageView(layoutInflater.context)
                        val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        imageView.adjustViewBounds = true
                        imageView.layoutParams = params
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        cardView.addView(imageView)
                        // position and i are captured at bind time and passed as the row index and
                        // the media index.
                        imageView.setOnClickListener {
                            onPhotoClick(position, i)
                        }
                        holder.imagesLayout.addView(cardView)
                        val videoType = MediaFileModel.videoType
                        // A video with an empty url gets a thumbnail built from hiResUrl; anything
                        // else loads url with empty success and error callbacks.
                        if (media.stepType == videoType && media.url.isEmpty()) {
                            imageLoader.loadVideoThumbnail(media.hiResUrl, imageView)
                        } else {
                            imageLoader.loadWithCallbacks(media.url, imageView, {}, {})
                        }
                    }
                }
            }
        } else {
            // Only position items.size reaches here, since getItemCount adds exactly one row past
            // the steps.
            if (getItemViewType(position) == buttonsViewType) {
                val holder = holder as ButtonsViewHolder
                val totalCount = items.size
                if (selectedSteps.isEmpty()) {
                    holder.continueLayout.visibility = View.VISIBLE
                    holder.repeatLayout.visibility = View.GONE
                } else {
                    val repeatCount = selectedSteps.size
                    // The plural form is chosen for totalCount, not repeatCount; with 2 of 5 steps
                    // selected, the text is the repeat string built from "2" and "5", then a
                    // space, then the steps word formatted for 5.
                    val stepsDeclination = textFormatter.formatSteps(totalCount, layoutInflater.context)
                    holder.repeatText.text = resourceProvider.getProcessResultRepeatButtonText(
                            repeatCount.toString(), totalCount.toString()
                    ) + " " + stepsDeclination

                    holder.continueLayout.visibility = View.GONE
                    holder.repeatLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // No steps means no buttons row either; otherwise one extra row follows the steps, so 4
        // steps give 5 rows.
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            titleViewType
        } else buttonsViewType
    }

    /**
     * getItemViewType only returns the two handled types; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        titleViewType -> {
            val view = layoutInflater.inflate(R.layout.inspection_result_title_recycler_item, parent, false)
            TitleViewHolder(view)
        }
        buttonsViewType -> {
            val view = layoutInflater.inflate(R.layout.inspection_result_buttons_recycler_item, parent, false)
            // The repeat lambda passes selectedSteps as it stands at click time, the live set
            // itself.
            ButtonsViewHolder(view, { onOkClick() }, { onRepeatClick(selectedSteps) })
        }
        else -> throw NullPointerException()
    }


    inner class FlexboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.flexbox)
        lateinit var flexbox: FlexboxLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.instructionText)
        lateinit var instructionText: TextView
        @BindView(R.id.switchCompat)
        lateinit var switchCompat: SwitchCompat
        @BindView(R.id.imagesLayout)
        lateinit var imagesLayout: LinearLayout
        @BindView(R.id.imagesContainer)
        lateinit var imagesContainer: LinearLayout
        @BindView(R.id.numberImage)
        lateinit var numberImage: ImageView
        @BindView(R.id.titleLayout)
        lateinit var titleLayout: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.imageView)
        lateinit var imageView: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.imageView)
        fun onImageClick() {

        }
    }

    /**
     * Its click handlers forward to the callbacks given at creation, which call the adapter's
     * onOkClick and onRepeatClick.
     */
    inner class ButtonsViewHolder(
            itemView: View,
            private val okClickCallback: () -> Unit,
            private val repeatClickCallback: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.continueLayout)
        lateinit var continueLayout: View
        @BindView(R.id.repeatLayout)
        lateinit var repeatLayout: View
        @BindView(R.id.repeatText)
        lateinit var repeatText: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.continueLayout)
        fun onOkClick() {
            okClickCallback()
        }

        @OnClick(R.id.repeatLayout)
        fun onRepeatClick() {
            repeatClickCallback()
        }
    }
}
