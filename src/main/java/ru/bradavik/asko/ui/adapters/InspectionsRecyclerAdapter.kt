/*
 * Shows inspection models in a RecyclerView, with an optional search-results header at position 0
 * and a progress footer after the last item. When the header is on, every adapter position is one
 * past its index in `items`, so `getItem`, `getItemViewType` and the click listener all subtract
 * one. Binding the footer asks the caller for the next page once, and `replaceItems` allows the
 * next request. Row images load asynchronously through `ImageLoader`, and a tag on `mainLayout`
 * stops a late result from landing in a recycled holder.
 */
package ru.bradavik.asko.ui.adapters

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.InspectionModel
import ru.bradavik.asko.k.TextUtils2

class InspectionsRecyclerAdapter(
    private val layoutInflater: LayoutInflater,
    private val imageLoader: ImageLoader,
    private val targetHeight: Int,
    private val targetWidth: Int,
    private val nextPageListener: () -> Unit,
    private val items: MutableList<InspectionModel> = ArrayList()
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids returned by `getItemViewType` and switched on in `onCreateViewHolder` and
     * `onBindViewHolder`.
     */
    companion object {
        private const val TYPE_PROGRESS = 0
        private const val TYPE_INSPECTION = 1
        private const val TYPE_INSPECTION_ICON = 2
        private const val TYPE_SEARCH_HEADER = 3
    }

    /**
     * Keeps the footer from firing `nextPageListener` again each time it is rebound; only
     * `replaceItems` clears it.
     */
    private var nextPageRequested = false
    var isFooterVisible = false

    /**
     * The `var` above already generates a JVM setter named `setFooterVisible`, so this function
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("assignFooterVisible")
    fun setFooterVisible(visible: Boolean) {
        isFooterVisible = visible
    }
    /**
     * When true, position 0 is the header and item positions are shifted by one.
     */
    private var isSearchHeader = false

    private fun requestNextPage() {
        if (!nextPageRequested) {
            nextPageListener.invoke()
            nextPageRequested = true
        }
    }

    /**
     * Copies into the adapter's own list, so the caller's list is not kept, and re-arms the
     * next-page request for the new contents.
     */
    fun replaceItems(items: List<InspectionModel>, isSearch: Boolean) {
        isSearchHeader = isSearch
        this.items.clear()
        this.items.addAll(items)
        nextPageRequested = false
    }

    /**
     * For example, 10 items with both footer and header visible gives 12 rows.
     */
    override fun getItemCount(): Int {
        var count = items.size
        if (isFooterVisible) count++
        if (isSearchHeader) count++
        return count
    }

    fun isSearchHeader() = isSearchHeader

    /**
     * With the header on and 3 items: 0 is the header, 1 to 3 are items and 4 is the progress row;
     * without it, 0 to 2 are items and 3 is progress.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isSearchHeader) {
            if (position == 0) TYPE_SEARCH_HEADER
            else if (position == items.size + 1) TYPE_PROGRESS
            else if (getItem(position).logoIcon == null) TYPE_INSPECTION
            else TYPE_INSPECTION_ICON
        } else {
            if (position == items.size) TYPE_PROGRESS
            else if (getItem(position).logoIcon == null) TYPE_INSPECTION
            else TYPE_INSPECTION_ICON
        }
    }

    /**
     * The progress row binds nothing; reaching it is the signal to load more.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_PROGRESS) {
            requestNextPage()
        } else if (viewType == TYPE_SEARCH_HEADER) {
            bindSearchHeader(viewHolder as SearchHeaderViewHolder)
        } else if (viewType == TYPE_INSPECTION) {
            bindInspection(viewHolder as InspectionViewHolder, position)
        } else if (viewType == TYPE_INSPECTION_ICON) {
            bindInspection(viewHolder as InspectionIconViewHolder, position)
        }
    }

    /**
     * Any type not matched here, including `TYPE_INSPECTION`, gets the plain inspection layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_SEARCH_HEADER -> {
                val view = layoutInflater.inflate(R.layout.search_header_recycler_item, parent, false)
                return SearchHeaderViewHolder(view)
            }
            TYPE_PROGRESS -> {
                val view = layoutInflater.inflate(R.layout.progress_recycler_item, parent, false)
                return ProgressViewHolder(view)
            }
            TYPE_INSPECTION_ICON -> {
                val view = layoutInflater.inflate(R.layout.inspection_icon_item, parent, false)
                return InspectionIconViewHolder(view, itemClickListener)
            }
        }
        val view = layoutInflater.inflate(R.layout.inspection_item, parent, false)
        return InspectionViewHolder(view, itemClickListener)
    }

    /**
     * The count is the number of loaded items, not a server total.
     */
    private fun bindSearchHeader(holder: SearchHeaderViewHolder) {
        holder.searchResultText.text = layoutInflater.context
            .resources.getString(R.string.search_results, items.size)
    }

    private fun getItem(position: Int): InspectionModel {
        return if (isSearchHeader) {
            items[position - 1]
        } else {
            items[position]
        }
    }

    private fun bindInspection(b: InspectionViewHolder, position: Int) {
        val item = getItem(position)
        val status = item.status

        val date = status?.date?.let {
            TextUtils2.formatDate(it)
        } ?: ""
        b.dateText.text = date
        b.inspectionNameText.text = item.objectName
        b.statusText.text = status?.statusName ?: ""
        b.serviceNameText.text = item.serviceName

        // Colors come as hex digits without '#'; `Color.parseColor` throws
        // `IllegalArgumentException` if the result is not a valid color.
        status
            ?.listShortColor
            ?.let {
                if (it.isNotEmpty()) {
                    b.statusText.setTextColor(Color.parseColor("#$it"))
                }
            }
        status?.listDescriptionColor
            ?.let {
                if (it.isNotEmpty()) {
                    b.messageText.setTextColor(Color.parseColor("#$it"))
                }
            }


        // With no message the line is removed from the layout (GONE) rather than left as an empty
        // gap.
        val message = status?.message ?: ""
        if (message.isNotEmpty()) {
            b.messageText.visibility = View.VISIBLE
            b.messageText.text = status?.message
        } else {
            b.messageText.visibility = View.GONE
        }

        // Reset the image state of a recycled holder before loading
        b.mainLayout.tag = item.image
        // The tag records which URL this binding expects, so the callback below can tell whether
        // the holder was rebound meanwhile.
        b.mainLayout.background = layoutInflater.context.resources.getDrawable(android.R.color.transparent)
        b.noImageView.visibility = View.VISIBLE
        b.imageView.visibility = View.GONE

        // The callback may run after the holder has been recycled for another row; a tag mismatch
        // drops the stale bitmap.
        item.image?.let { imageUrl ->
            imageLoader.loadBitmap(imageUrl) { bitmap ->
                if (b.mainLayout.tag != imageUrl) return@loadBitmap
                b.noImageView.visibility = View.GONE
                b.imageView.visibility = View.VISIBLE
                b.mainLayout.background = layoutInflater.context.resources.getDrawable(R.drawable.inspections_image_gradient)
                b.imageView.setImageBitmap(bitmap)

                val width = bitmap.width
                val height = bitmap.height

                // Only portrait bitmaps can be cropped. With targetHeight 300 and targetWidth 200,
                // a 190x200 bitmap scales to width 285, 1 - 285/200 < 0.15 gives CENTER_CROP; a
                // 100x300 bitmap scales to width 100, 0.5 gives FIT_CENTER.
                if (height > width) {
                    val scale = targetHeight.toFloat() / height.toFloat()
                    val scaledWidth = (width * scale).toInt()
                    if (1 - scaledWidth.toFloat() / targetWidth < 0.15) {
                        b.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        b.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                } else {
                    b.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }


            }
        } ?: run {
            // No URL means no load at all, so the placeholder state is set again here.
            b.mainLayout.background = layoutInflater.context.resources.getDrawable(android.R.color.transparent)
            b.noImageView.visibility = View.VISIBLE
            b.imageView.visibility = View.GONE
        }

        // Only the icon layout has an `iconImage` view, which is why the logo loads just for this
        // holder type.
        if (b is InspectionIconViewHolder) {
            imageLoader.loadImage(item.logoIcon, b.iconImage)
        }

        val deadline = item.deadline

        // A non-empty deadline replaces the status delimiter; null or empty shows the delimiter
        // instead.
        if (deadline?.isNotEmpty() == true) {
            b.statusDelimiterView.visibility = View.GONE
            b.deadlineLayout.visibility = View.VISIBLE
            b.deadlineText.text = deadline
        } else {
            b.statusDelimiterView.visibility = View.VISIBLE
            b.deadlineLayout.visibility = View.GONE
        }
    }

    private class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v)

    inner class SearchHeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        @BindView(R.id.searchResultText)
        lateinit var searchResultText: TextView

        init {
            ButterKnife.bind(this, v)
        }
    }


    /**
     * Base holder for both inspection layouts; clicks report the index into `items`, not the
     * adapter position.
     */
    open inner class InspectionViewHolder(v: View, listener: (View, Int) -> Unit) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.dateText)
        lateinit var dateText: TextView
        @BindView(R.id.inspectionNameText)
        lateinit var inspectionNameText: TextView
        @BindView(R.id.serviceNameText)
        lateinit var serviceNameText: TextView
        @BindView(R.id.statusText)
        lateinit var statusText: TextView
        @BindView(R.id.messageText)
        lateinit var messageText: TextView
        @BindView(R.id.imageView)
        lateinit var imageView: ImageView
        @BindView(R.id.noImageView)
        lateinit var noImageView: View
        @BindView(R.id.mainLayout)
        lateinit var mainLayout: LinearLayout

        @BindView(R.id.statusDelimiter)
        lateinit var statusDelimiterView: View
        @BindView(R.id.deadlineText)
        lateinit var deadlineText: TextView
        @BindView(R.id.deadlineLayout)
        lateinit var deadlineLayout: View


        init {
            ButterKnife.bind(this, v)
            v.setOnClickListener {
                // Subtracts one to undo the header shift, so the listener gets the same index
                // `getItem` would use.
                if (isSearchHeader()) {
                    listener.invoke(v, adapterPosition - 1)
                } else {
                    listener.invoke(v, adapterPosition)
                }
            }
        }
    }

    /**
     * `iconImage` has no init of its own; the inherited `ButterKnife.bind(this, v)` binds by the
     * runtime class, so this field is filled there too.
     */
    inner class InspectionIconViewHolder(v: View, listener: (View, Int) -> Unit) : InspectionViewHolder(v, listener) {
        @BindView(R.id.iconImage)
        lateinit var iconImage: ImageView
    }
}
