/*
 * Lists search variant strings as tappable rows and forwards each tap to the itemClickListener
 * inherited from BaseRecyclerAdapter, passing the row's view and position. The owner fills the
 * list through replaceVariants, which swaps the contents of the same backing list in place.
 */
package ru.bradavik.asko.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import ru.calcul.osmotr.sber.R

class SearchVariantsRecyclerAdapter(
        private val layoutInflater: LayoutInflater,
        private val items: MutableList<String> = mutableListOf()
): BaseRecyclerAdapter<SearchVariantsRecyclerAdapter.SearchVariantViewHolder>() {

    private fun getVariant(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SearchVariantViewHolder, position: Int) {
        with(holder) {
            searchVariantText.text = getVariant(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVariantViewHolder {
        val view = layoutInflater.inflate(R.layout.search_variant_recycler_item, parent, false)
        return SearchVariantViewHolder(view)
    }

    /**
     * Clears first so the list ends up holding exactly the new variants; an empty argument leaves
     * no rows.
     */
    fun replaceVariants(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
    }

    inner class SearchVariantViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.searchVariantText)
        lateinit var searchVariantText: TextView

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener {
                // The listener is looked up at tap time, so one assigned after the holders exist
                // still applies.
                itemClickListener(itemView, adapterPosition)
            }
        }
    }
}
