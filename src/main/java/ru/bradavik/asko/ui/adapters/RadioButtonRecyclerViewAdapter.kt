/*
 * Shows a list of items as radio buttons, checked where an item's id equals selectedId, and
 * reports user changes through listener with the row position. Each holder is bound with
 * suppressed raised, so changes made by binding never reach listener. The owner passes a new id
 * through setSelectedId, and that id is read at the next bind of each row.
 */
package ru.bradavik.asko.ui.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import butterknife.BindView
import butterknife.ButterKnife
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.Item

class RadioButtonRecyclerViewAdapter(
        private val context: Context,
        private var selectedId: Long,
        private val items: List<Item>,
        private val listener: (Int) -> Unit
) : RecyclerView.Adapter<RadioButtonRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.radio_button_right_recycler_item, parent, false)
        return ViewHolder(view, listener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.radioButton.text = item.name
        // Raised around the isChecked write so that a recycled holder flipping state while being
        // rebound does not fire listener.
        holder.suppressed = true
        holder.radioButton.isChecked = selectedId == item.id
        holder.suppressed = false
    }

    inner class ViewHolder(
            itemView: View,
            listener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.radioButton)
        lateinit var radioButton: RadioButton
        // set while binding so that programmatic check changes do not notify the listener
        var suppressed = false

        init {
            ButterKnife.bind(this, itemView)
            radioButton.setOnCheckedChangeListener { _, checked ->
                if (!suppressed) {
                    // Runs for both checking and unchecking, with the holder's current adapter
                    // position.
                    listener.invoke(adapterPosition)
                }
            }
        }

    }

    fun setSelectedId(selectedId: Long) {
        this.selectedId = selectedId
    }
}
