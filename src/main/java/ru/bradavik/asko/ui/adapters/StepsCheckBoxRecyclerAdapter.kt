/*
 * Shows check boxes either for step models or, when those are absent, for plain items. The checked
 * state lives in selectedIds, which both binding and the holders' change listeners read and write.
 * Ticking a box adds its key and calls checkListener, and unticking removes the key and calls
 * unCheckListener; both listeners receive the row position.
 */
package ru.bradavik.asko.ui.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import butterknife.BindView
import butterknife.ButterKnife
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.model.StepModel

class StepsCheckBoxRecyclerAdapter(
        private val context: Context,
        private val checkItems: List<StepModel>? = null,
        private val items: List<Item>? = null,
        private val selectedIds: MutableSet<Long> = mutableSetOf(),
        private val checkListener: (Int) -> Unit,
        private val unCheckListener: (Int) -> Unit
) : RecyclerView.Adapter<StepsCheckBoxRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.check_box_recycler_item, parent, false)
        return ViewHolder(view, checkListener, unCheckListener)
    }

    /**
     * Step models win over items; with both null the list is empty.
     */
    override fun getItemCount(): Int = checkItems?.count() ?: items?.count() ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var text: String

        if (checkItems != null) {
            val item = checkItems[position]

            // Required steps are shown ticked and cannot be toggled; for example, a required step
            // at row 2 is checked even when selectedIds lacks 2.
            holder.checkbox.isClickable = !item.isRequired
            holder.checkbox.isChecked = selectedIds.contains(position.toLong()) || item.isRequired
            text = item.text
        } else if (items != null) {
            val item = items[position]
            holder.checkbox.isChecked = selectedIds.contains(item.id)
            text = item.name
        } else {
            text = ""
        }

        holder.checkbox.text = text
    }

    inner class ViewHolder(
            itemView: View,
            checkListener: (Int) -> Unit,
            unCheckListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.checkbox)
        lateinit var checkbox: CheckBox

        init {
            ButterKnife.bind(this, itemView)
            // A change to isChecked made during binding also runs this listener, so binding a
            // required step can add its position and call checkListener.
            checkbox.setOnCheckedChangeListener { _, checked ->
                // Keyed as onBindViewHolder reads it: row positions for checkItems, ids for items.
                val key = if (checkItems == null && items != null) items[adapterPosition].id else adapterPosition.toLong()
                if (checked) {
                    selectedIds.add(key)
                    checkListener.invoke(adapterPosition)

                } else {
                    selectedIds.remove(key)
                    unCheckListener.invoke(adapterPosition)
                }
            }
        }

    }

}
