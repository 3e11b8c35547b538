/*
 * Shows a list of ContactSupportModel entries with one name per row, and passes row taps to the
 * itemClickListener from BaseRecyclerAdapter. Callers change the data by assigning items; nothing
 * here calls a notify method, so the caller must do that after replacing the list.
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
import ru.bradavik.asko.model.ContactSupportModel

class CallSupportRecyclerAdapter(private val layoutInflater: LayoutInflater) : BaseRecyclerAdapter<CallSupportRecyclerAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until a caller assigns entries.
     */
    var items: List<ContactSupportModel> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.textView.text = items[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = layoutInflater.inflate(R.layout.call_support_recycler_item, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.textView)
        lateinit var textView: TextView

        init {
            ButterKnife.bind(this, itemView)
            // adapterPosition is read when the tap happens, not when the holder is created, so a
            // recycled holder reports the row it is bound to now.
            itemView.setOnClickListener { itemClickListener(itemView, adapterPosition) }
        }

    }

}
