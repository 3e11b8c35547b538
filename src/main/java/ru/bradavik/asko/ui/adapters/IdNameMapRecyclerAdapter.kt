/*
 * Shows Item entries as a single-choice list of radio buttons, with an optional header row that
 * stands for selectedId 0. selectedId holds the chosen item's id and selectedPosition holds the
 * adapter position of the row shown as checked. When a row is checked, its listener updates both
 * fields and asks the adapter to rebind the old row, which then draws unchecked. For example, with
 * a header, items A (id 5) and B (id 7) and defaultId 7: B at position 2 binds checked and sets
 * selectedPosition to 2. Tapping A at position 1 sets selectedId to 5, rebinds positions 1, 0 and
 * 2, and moves selectedPosition to 1.
 */
package ru.bradavik.asko.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import butterknife.BindView
import butterknife.ButterKnife
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.Item

class IdNameMapRecyclerAdapter<T : Item>(private val layoutInflater: LayoutInflater, items: List<T>,
                                         private val defaultId: Long, private val headerText: String? = null) : BaseRecyclerAdapter<IdNameMapRecyclerAdapter.CarViewHolder>() {
    var items: List<T>
    /**
     * 0 means no item is chosen, which is the state the header row shows as checked.
     */
    var selectedId: Long = 0
    /**
     * -1 until the checked row is first bound; it is then set during binding, not at construction.
     */
    private var selectedPosition = -1

    /**
     * The JvmName is needed because the property items already has a JVM setter named setItems
     * with the same signature.
     */
    @JvmName("replaceItems") fun setItems(items: List<T>) { this.items = items }

    init {
        this.items = items
        // A defaultId of zero or below leaves selectedId at 0.
        if (defaultId > 0) {
            selectedId = defaultId
        }
    }

    // With a header text, position 0 is the header row and items are shifted by one
    override fun getItemCount(): Int {
        return if (headerText == null) items.size else items.size + 1
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {

        if (headerText == null || position != 0) {

            val pos = if (headerText == null) position else position - 1
            val item = items[pos]

            holder.radioButton.text = item.name

            // A no-op listener is set before isChecked changes, so a recycled holder's previous
            // listener doesn't fire and change selectedId.
            holder.radioButton.setOnCheckedChangeListener(NoOpItemCheckedListener)

            holder.radioButton.isChecked = item.id == selectedId

            // Stores the adapter position, including the header offset, so the listener reads the
            // row it belongs to when the holder is reused.
            holder.radioButton.tag = position

            if (selectedPosition == -1 && selectedId == item.id)
                selectedPosition = position

            // The listener runs on both checking and unchecking, but a radio button can't be
            // unchecked by tapping it, so in practice it runs when the user selects this row.
            holder.radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                val pos = compoundButton.tag as Int
                if (headerText == null) {
                    selectedId = items[pos].id
                    notifyItemChanged(pos)
                } else {
                    if (pos == 0) {
                        notifyItemChanged(0)
                    } else {
                        selectedId = items[pos - 1].id
                        notifyItemChanged(pos)
                        notifyItemChanged(0)
                    }
                }

                if (selectedPosition > -1) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = pos
                } else {
                    selectedPosition = pos
                }
            }
        } else {
            // The header row is position 0 and always uses headerText as its label.
            holder.radioButton.text = headerText
            holder.radioButton.setOnCheckedChangeListener(NoOpCheckedListener)
            holder.radioButton.isChecked = (selectedId == 0L)

            holder.radioButton.tag = position

            if (selectedPosition == -1 && selectedId == 0L)
                selectedPosition = 0

            // Choosing the header clears the item choice and rebinds the previously checked row so
            // that it draws unchecked.
            holder.radioButton.setOnCheckedChangeListener { _, _ ->
                selectedId = 0
                if (selectedPosition > -1)
                    notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarViewHolder {
        val v = layoutInflater.inflate(R.layout.radio_button_recycler_item, parent, false)
        return CarViewHolder(v)

    }

    class CarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.radioButton)
        lateinit var radioButton: RadioButton

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
